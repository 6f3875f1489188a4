/*
 * Shows a popup with a title, an editable amount field and cancel/confirm buttons, configured
 * through a nested Builder. build copies the builder's strings into the popup, whose constructor
 * then fills the bound views and attaches click handlers. Confirm parses the typed text and only
 * dismisses and notifies the OnPopClickListener when the amount is in range and a multiple of ten;
 * otherwise a toast is shown and the popup stays open. Cancel dismisses and notifies, while a
 * click on the tips layout dismisses without notifying.
 */
package com.ralbedex.shengmo.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.utils.LogUtil;
import com.ralbedex.shengmo.utils.ToastUtil;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import razerdp.basepopup.BasePopupWindow;

public class CustomExposureGoodsPop extends BasePopupWindow {
    @BindView(R.id.tv_pop_normal_tips_title)
    TextView tvPopNormalTipsTitle;
    @BindView(R.id.et_pop_normal_tips_info)
    EditText etPopNormalTipsInfo;
    @BindView(R.id.tv_pop_normal_tips_cancel)
    TextView tvPopNormalTipsCancel;
    @BindView(R.id.tv_pop_normal_tips_confirm)
    TextView tvPopNormalTipsConfirm;
    @BindView(R.id.constraint_layout_tips)
    ConstraintLayout constraintLayoutTips;

    Context mContext;
    String title;
    String info;
    String cancelStr = "取消";
    String confirmStr = "确认";
    String hint;

    String text;

    /**
     * Every builder value replaces the field's own default, so a builder cancelStr of null
     * overrides the initializer. initView dereferences the bound views, so they must already be
     * bound by onCreateContentView when this line is reached.
     */
    public CustomExposureGoodsPop(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        title = builder.title;
        info = builder.info;
        hint = builder.hint;
        cancelStr = builder.cancelStr;
        confirmStr = builder.confirmStr;
        initView();
    }

    void initView() {
        tvPopNormalTipsTitle.setText(title);
        // Hint and info are only applied when non-empty, so an unset builder value leaves whatever
        // the layout defines.
        if (!TextUtil.isEmpty(hint)) {
            etPopNormalTipsInfo.setHint(hint);
        }
        if (!TextUtil.isEmpty(info)) {
            etPopNormalTipsInfo.setText(info);
        }
        tvPopNormalTipsCancel.setText(cancelStr);
        tvPopNormalTipsConfirm.setText(confirmStr);
        // An empty cancel label hides the cancel button altogether, leaving confirm as the only
        // action.
        if (TextUtil.isEmpty(cancelStr)) {
            tvPopNormalTipsCancel.setVisibility(View.GONE);
        }
        tvPopNormalTipsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so a listener that reopens a
                // popup sees this one already closed.
                dismiss();
                if (onPopClickListener != null)
                    onPopClickListener.cancelClick();
            }
        });
        tvPopNormalTipsConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etPopNormalTipsInfo.getText().toString();
                if (TextUtil.isEmpty(text)) {
                    ToastUtil.show("请输入金额");
                    return;
                }
                int money;
                try {
                    // Text that is not a valid int, such as letters or a value beyond int range,
                    // becomes 0 and so fails the range check below like any too-small amount.
                    money = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    money = 0;
                }
                // amount must be 50-100000 and a multiple of 10
                if (money < 50 || money > 100000 || money % 10 != 0) {
                    // For example 55 is rejected here because 55 % 10 is 5, and 120 passes because
                    // it lies in range with remainder 0.
                    ToastUtil.show("（50-100000元,且必须是10的倍数）");
                } else {
                    dismiss();
                    if (onPopClickListener != null)
                        onPopClickListener.confirmClick(etPopNormalTipsInfo.getText().toString());
                }
            }
        });
        constraintLayoutTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path dismisses without calling the listener, unlike the cancel button.
                LogUtil.d("out side click");
                dismiss();
            }
        });

        setOutSideTouchable(true);
        setAdjustInputMethod(false);
    }

    /**
     * Replaces the field text directly with no range check; validation happens only when confirm
     * is pressed.
     */
    public void updateInfo(String info) {
        etPopNormalTipsInfo.setText(info);
    }

    @Override
    public View onCreateContentView() {
        // Binding here is what sets the @BindView fields that initView later reads.
        View view = createPopupById(R.layout.app_pop_normal_edit_exposure);
        ButterKnife.bind(this, view);
        return view;
    }

    public interface OnPopClickListener {
        void cancelClick();

        void confirmClick(String content);
    }

    /**
     * May stay null; both button handlers check for null before calling it.
     */
    public OnPopClickListener onPopClickListener;

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    /**
     * Collects display strings with defaults for title, cancel and confirm; hint and info start
     * null so the layout's own values stay unless set.
     */
    public static class Builder {
        Context context;
        String title = "自定义金额";
        String info;
        String cancelStr = "取消";
        String confirmStr = "保存后查看赠送曝光量";
        String hint;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public Builder setCancelStr(String cancelStr) {
            this.cancelStr = cancelStr;
            return this;
        }

        public Builder setConfirmStr(String confirmStr) {
            this.confirmStr = confirmStr;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public CustomExposureGoodsPop build() {
            return new CustomExposureGoodsPop(this);
        }
    }
}
