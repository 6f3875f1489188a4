/*
 * Stand-in for component.like.HeartLayout of Tencent's TUIKit live module (a Tencent demo module
 * that no registry serves): instead of flying hearts it counts the likes and shows the count.
 */
package com.tencent.qcloud.tim.tuikit.live.component.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class HeartLayout extends FrameLayout {
    private final TextView mCountView;
    private int mFavorCount;

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCountView = new TextView(context);
        mCountView.setTextColor(Color.rgb(255, 80, 120));
        addView(mCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void addFavor() {
        mFavorCount++;
        mCountView.setText("♥ " + mFavorCount);
    }
}
