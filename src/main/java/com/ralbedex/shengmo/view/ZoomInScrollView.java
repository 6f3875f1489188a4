/*
 * onTouchEvent tracks one pull at a time in pullStartY: the first move at the top sets it, later
 * moves turn the distance below it into a scale for onZoom, and up or cancel clears it and sends
 * 1. While the pull is downward the event is consumed, so the ScrollView does not also scroll;
 * other events go to the ScrollView as usual. Scroll positions reach onScroll from
 * onScrollChanged.
 */
package com.ralbedex.shengmo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling and, when pulled down at its top, a zoom: 1 at rest,
 * growing with the pull (a pull of the view's own height gives 2) and back to 1 on release.
 */
public class ZoomInScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);

        void onZoom(float scale);
    }

    private OnScrollListener onScrollListener;
    /**
     * -1 means no pull under way; a touch Y inside the view is 0 or more.
     */
    private float pullStartY = -1;

    public ZoomInScrollView(Context context) {
        super(context);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only at scroll position 0; scrolled further down, moves go straight to the
                // ScrollView.
                if (getScrollY() == 0) {
                    if (pullStartY < 0) {
                        pullStartY = ev.getY();
                    }
                    // Height 800 and a pull of 200 px give a scale of 1.25.
                    float pull = ev.getY() - pullStartY;
                    if (pull > 0 && getHeight() > 0) {
                        zoom(1 + pull / getHeight());
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that set a start sends the reset, so touches that never moved at
                // the top send no zoom.
                if (pullStartY >= 0) {
                    pullStartY = -1;
                    zoom(1);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void zoom(float scale) {
        if (onScrollListener != null) {
            onScrollListener.onZoom(scale);
        }
    }
}
