package com.ralbedex.shengmo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages change only by code (tabs): a swipe is not taken, so the lists inside
 * keep their own gestures.
 */
public class DisallowViewPager extends ViewPager {

    public DisallowViewPager(Context context) {
        super(context);
    }

    public DisallowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
