// Stand-in for the MH/Tormeria beauty panel (com.tormeria.beauty.views, not served; its effects
// render with native code). Hidden until shown; holds the special effects page (the checkout's
// MhTeXiaoSpecialViewHolder) and a "完成" button that hides it and reports the dismiss.
package com.tormeria.beauty.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TormeRiaBeautyControl extends LinearLayout {
    private OnPanelDismissListener dismissListener;

    public TormeRiaBeautyControl(Context context) {
        this(context, null);
    }

    public TormeRiaBeautyControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.DKGRAY);
        new MhTeXiaoSpecialViewHolder(context, this).init();
        TextView done = new TextView(context);
        done.setText("完成");
        done.setTextColor(Color.WHITE);
        done.setPadding(24, 16, 24, 16);
        done.setOnClickListener(v -> {
            setVisibility(GONE);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        addView(done);
        setVisibility(GONE);
    }

    public void setOnPanelDismissListener(OnPanelDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnPanelDismissListener {
        void onDismiss();
    }
}
