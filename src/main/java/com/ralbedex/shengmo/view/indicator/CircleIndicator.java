/*
 * setViewPager moves its page listener from any old pager to the new one, makes one dot View per
 * adapter page at that moment and colours them for the current page; later page selections
 * recolour them through the same select. If the adapter's page count changes, the dots stay as
 * they are until setViewPager is called again.
 */
package com.ralbedex.shengmo.view.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under a pager, one a page, the current one filled darker; it follows the pager's
 * page changes. Set the pager's adapter first, then setViewPager.
 */
public class CircleIndicator extends LinearLayout {

    private static final int SELECTED = 0xFF7E57C2;
    private static final int NORMAL = 0xFFD1C4E9;

    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager keeps its page changes from recolouring these dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no dots.
        int count = adapter == null ? 0 : adapter.getCount();
        // Dots are 6 dp across with 3 dp margins on each side: at density 2 that is 12 px and 6
        // px.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, lp);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets a fresh oval on every selection, so its colour depends only on the
            // position; a position past the last dot leaves them all light.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? SELECTED : NORMAL);
            getChildAt(i).setBackground(shape);
        }
    }
}
