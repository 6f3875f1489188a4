/*
 * A Builder gathers the texts, with defaults, and build hands itself to the constructor, which
 * fills the four text views from it and wires both buttons. Each button reads the listener field
 * when tapped, not when the pop is made, so setOnPopClickListener works at any time before a tap.
 * The pop is centred on screen.
 */
package com.ralbedex.shengmo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The app's question pop: a title, a text, and a cancel and a confirm button whose taps go to
 * the OnPopClickListener (which closes the pop). An empty title or cancel label hides that view;
 * without a listener both buttons just close the pop.
 */
public class NormalTipsPop extends BasePopupWindow {

    /**
     * Once set, the listener takes over both buttons: neither callback closes the pop on its own,
     * so the pop stays open until the implementation dismisses it.
     */
    public interface OnPopClickListener {
        void cancelClick();

        void confirmClick();
    }

    private OnPopClickListener onPopClickListener;

    public NormalTipsPop(Builder builder) {
        super(builder.context);
        TextView tvTitle = findViewById(R.id.tv_pop_normal_tips_title);
        TextView tvInfo = findViewById(R.id.tv_pop_normal_tips_info);
        TextView tvCancel = findViewById(R.id.tv_pop_normal_tips_cancel);
        TextView tvConfirm = findViewById(R.id.tv_pop_normal_tips_confirm);
        tvTitle.setText(builder.title);
        // TextUtils.isEmpty is true for null as well as "", and GONE frees the title's space
        // rather than leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        tvInfo.setText(builder.info);
        tvCancel.setText(builder.cancelStr);
        // The default cancel label is non-empty, so the cancel button shows unless setCancelStr is
        // given "" or null, which leaves a one-button pop.
        tvCancel.setVisibility(TextUtils.isEmpty(builder.cancelStr) ? View.GONE : View.VISIBLE);
        // The confirm button is never hidden; an empty confirm label still leaves a visible,
        // tappable view.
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
                onPopClickListener.confirmClick();
            } else {
                dismiss();
            }
        });
        setPopupGravity(android.view.Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_pop_normal_tips);
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public static class Builder {
        Context context;
        /**
         * With only a context, the pop has no title, no text and the two default button labels.
         */
        String title = "";
        String info = "";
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

        public Builder setCancelStr(String cancelStr) {
            this.cancelStr = cancelStr;
            return this;
        }

        public Builder setConfirmStr(String confirmStr) {
            this.confirmStr = confirmStr;
            return this;
        }

        /**
         * Each call makes a new pop from the Builder's current values, so one Builder can make
         * several pops.
         */
        public NormalTipsPop build() {
            return new NormalTipsPop(this);
        }
    }
}
