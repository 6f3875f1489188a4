/*
 * Makes the pager page vertically by remapping each touch event so a vertical drag reaches the
 * base pager as a horizontal one, and installs a page transformer when built. Both touch entry
 * points pass the event through the swap, but only the intercept path swaps it back afterward.
 */
package com.ralbedex.shengmo.timlive.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new DefaultTransformer());
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {

        boolean intercepted = super.onInterceptTouchEvent(swapEvent(ev));
        // Swap back so the event is unchanged for other consumers.
        swapEvent(ev);

        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapEvent(ev));
    }

    /**
     * Swaps the X and Y coordinates of your touch event.
     */
    private MotionEvent swapEvent(MotionEvent event) {
        final float width = getWidth();
        final float height = getHeight();

        // Each coordinate keeps its fraction of the other axis: in a 100x200 view, a touch at (10,
        // 50) becomes (25, 20).
        final float swappedX = (event.getY() / height) * width;
        final float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

}
