package com.ralbedex.shengmo.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * The actions on a long-pressed comment, from the bottom. What it offers depends on who looks:
 * mode 0 (the dynamic's writer or an admin) copy, report, delete and hide; mode 1 (the comment's
 * writer) copy and delete; mode 2, the default, copy and report. With initCommentExtra the writer
 * or admin may also make the comment a top comment or take that back.
 */
public class OperateCommentPopup extends BasePopupWindow {

    public interface OnCommentOperateListener {
        void onCommentCopy();

        void onCommentReport();

        void onCommentDelete();

        void onCommentHide();
    }

    public interface OnCommentExtListener {
        void doCommentTop();
    }

    private final TextView tvTop;
    private final TextView tvHide;
    private final int mode;
    private String topCmid = "";
    private int topFlag = 0;
    private OnCommentOperateListener onCommentOperateListener;
    private OnCommentExtListener onCommentExtListener;

    public OperateCommentPopup(Context context) {
        this(context, 2);
    }

    public OperateCommentPopup(Context context, int mode) {
        super(context);
        this.mode = mode;
        setPopupGravity(Gravity.BOTTOM);
        TextView tvCopy = findViewById(R.id.tv_operate_comment_copy);
        TextView tvReport = findViewById(R.id.tv_operate_comment_report);
        TextView tvDelete = findViewById(R.id.tv_operate_comment_delete);
        tvHide = findViewById(R.id.tv_operate_comment_hide);
        tvTop = findViewById(R.id.tv_operate_comment_top);
        tvReport.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(mode == 0 || mode == 1 ? View.VISIBLE : View.GONE);
        tvHide.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        tvTop.setVisibility(View.GONE);
        tvCopy.setOnClickListener(v -> {
            dismiss();
            if (onCommentOperateListener != null) onCommentOperateListener.onCommentCopy();
        });
        tvReport.setOnClickListener(v -> {
            dismiss();
            if (onCommentOperateListener != null) onCommentOperateListener.onCommentReport();
        });
        tvDelete.setOnClickListener(v -> {
            if (onCommentOperateListener != null) onCommentOperateListener.onCommentDelete();
        });
        tvHide.setOnClickListener(v -> {
            dismiss();
            if (onCommentOperateListener != null) onCommentOperateListener.onCommentHide();
        });
        tvTop.setOnClickListener(v -> setTop());
        findViewById(R.id.tv_operate_comment_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_pop_operate_comment);
    }

    /** The comment may be made a top comment (flag 1) or stop being one (flag 2): mode 0 only. */
    public void initCommentExtra(String cmid, int flag) {
        topCmid = cmid;
        topFlag = flag;
        tvTop.setText(flag == 2 ? R.string.operate_comment_top_cancel : R.string.operate_comment_top);
        tvTop.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    /** A hidden comment is offered to be shown again. */
    public void initHideState(boolean hidden) {
        tvHide.setText(hidden ? R.string.operate_comment_show : R.string.operate_comment_hide);
    }

    private void setTop() {
        HttpHelper.getInstance().setCommentRecommend(topCmid, topFlag, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(getContext(), msg);
                dismiss();
                if (onCommentExtListener != null) onCommentExtListener.doCommentTop();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    public void setOnCommentOperateListener(OnCommentOperateListener listener) {
        this.onCommentOperateListener = listener;
    }

    public void setOnCommentExtListener(OnCommentExtListener listener) {
        this.onCommentExtListener = listener;
    }
}
