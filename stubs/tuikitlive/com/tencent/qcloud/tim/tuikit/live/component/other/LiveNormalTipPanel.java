/*
 * Stand-in for component.other.LiveNormalTipPanel of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): a tip with the given text and two buttons, reported to the
 * listener; either button closes it.
 */
package com.tencent.qcloud.tim.tuikit.live.component.other;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LiveNormalTipPanel extends Dialog {
    private OnNormalTipListener mListener;

    public LiveNormalTipPanel(Context context, String info) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(info);
        root.addView(text);
        Button left = new Button(context);
        left.setText("取消");
        left.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.doNormalLeftClick();
        });
        Button right = new Button(context);
        right.setText("确定");
        right.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.doNormalRightClick();
        });
        root.addView(left);
        root.addView(right);
        setContentView(root);
    }

    public void setOnNormalTipListener(OnNormalTipListener listener) {
        mListener = listener;
    }

    public interface OnNormalTipListener {
        void doNormalLeftClick();

        void doNormalRightClick();
    }
}
