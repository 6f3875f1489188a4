/*
 * Builds a centred one-field input pop from a Builder. The builder's strings default to empty,
 * except the default labels for cancel and confirm. The constructor finds the views, fills them
 * from the builder and wires both buttons. The listener can be set after construction, because
 * each click reads onPopClickListener at the moment it happens.
 */
package com.ralbedex.shengmo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The app's one-line input pop: a title, a text field (prefilled with info, hint shown when
 * empty), cancel and confirm. Confirm hands the typed text to the OnPopClickListener, which
 * closes the pop; without a listener both buttons just close it.
 */
public class NormalEditPop extends BasePopupWindow {

    public interface OnPopClickListener {
        void cancelClick();

        void confirmClick(String edit);
    }

    private OnPopClickListener onPopClickListener;
    /**
     * Kept as a field so that confirm reads what is typed at click time and getEditView can return
     * it.
     */
    private final EditText etInfo;

    public NormalEditPop(Builder builder) {
        super(builder.context);
        TextView tvTitle = findViewById(R.id.tv_pop_normal_tips_title);
        etInfo = findViewById(R.id.et_pop_normal_tips_info);
        TextView tvCancel = findViewById(R.id.tv_pop_normal_tips_cancel);
        TextView tvConfirm = findViewById(R.id.tv_pop_normal_tips_confirm);
        tvTitle.setText(builder.title);
        etInfo.setHint(builder.hint);
        // An empty info leaves the field empty so the hint shows; otherwise the cursor goes after
        // the prefilled text, for example after 5 characters for "hello".
        if (!TextUtils.isEmpty(builder.info)) {
            etInfo.setText(builder.info);
            etInfo.setSelection(builder.info.length());
        }
        tvCancel.setText(builder.cancelStr);
        tvConfirm.setText(builder.confirmStr);
        tvCancel.setOnClickListener(v -> {
            if (onPopClickListener != null) {
                onPopClickListener.cancelClick();
            } else {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            if (onPopClickListener != null) {
                // The text is passed as typed, without trimming, so the listener decides what
                // empty or blank input means.
                onPopClickListener.confirmClick(etInfo.getText().toString());
            } else {
                dismiss();
            }
        });
        setPopupGravity(android.view.Gravity.CENTER);
        // Lets the pop adjust for the soft keyboard that the text field brings up.
        setAdjustInputMethod(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_pop_normal_edit);
    }

    /** The text field, for callers that set its input type, filters or hint. */
    public EditText getEditView() {
        return etInfo;
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public static class Builder {
        Context context;
        /**
         * Fields that are not set keep these defaults, so build() works with only a context.
         */
        String title = "";
        String info = "";
        String hint = "";
        String cancelStr = "取消";
        String confirmStr = "确定";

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

        public Builder setHint(String hint) {
            this.hint = hint;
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

        /**
         * Each build makes a new pop from the builder's current values, so the builder can be
         * reused.
         */
        public NormalEditPop build() {
            return new NormalEditPop(this);
        }
    }
}
