/*
 * Rotates the lines of a string list through one single-line TextView, using a Runnable reposted
 * on a main-thread Handler every INTERVAL ms. setList swaps the list and rewinds to its first line
 * but starts nothing. startScroll shows a line at once and begins the cycle; stopScroll or
 * detaching cancels the pending post.
 */
package com.ralbedex.shengmo.kt.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The news line of the draws and boxes: shows the lines of its list one after another, a new one
 * every three seconds, round and round until stopScroll.
 */
public class ScrollMarqueeView extends FrameLayout {

    private static final long INTERVAL = 3000;

    private final TextView marqueeTextView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> list = new ArrayList<>();
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // On an empty list the runnable returns without reposting, so the cycle ends and needs
            // another startScroll.
            if (list.isEmpty()) return;
            // The modulo wraps the position: with three lines, index 4 shows the second one.
            marqueeTextView.setText(list.get(index % list.size()));
            index++;
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ScrollMarqueeView(Context context) {
        this(context, null);
    }

    public ScrollMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marqueeTextView = new TextView(context);
        marqueeTextView.setSingleLine(true);
        addView(marqueeTextView);
    }

    public TextView getMarqueeTextView() {
        return marqueeTextView;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<>() : list;
        index = 0;
    }

    public void startScroll() {
        // Removing the pending post first keeps repeated calls from running two cycles at once.
        handler.removeCallbacks(next);
        next.run();
    }

    public void stopScroll() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }
}
