/*
 * setList copies the titles and shows the first; startScroll queues the next Runnable, which steps
 * index round the list and queues itself again every INTERVAL_MS until stopScroll or a detach
 * removes it. The click handler reads the same index, so a tap reports the title on show. The
 * scrolling flag keeps one step queued at a time.
 */
package com.ralbedex.shengmo.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice that shows a list of titles one after the other (every few seconds while
 * scrolling); a tap tells the listener the title shown.
 */
public class ScrollTextView extends AppCompatTextView {

    public interface OnItemClickListener {
        void doItemClick(String s);
    }

    public static final long INTERVAL_MS = 3000;

    private final List<String> list = new ArrayList<>();
    private int index;
    private boolean scrolling;
    private OnItemClickListener onItemClickListener;

    /**
     * The step wraps: at index 2 of 3 titles it goes to 0. It stops rather than reschedules when
     * scrolling is off or the list is empty.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || list.isEmpty()) {
                return;
            }
            index = (index + 1) % list.size();
            setText(list.get(index));
            postDelayed(this, INTERVAL_MS);
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(v -> {
            if (onItemClickListener != null && !list.isEmpty()) {
                onItemClickListener.doItemClick(list.get(index));
            }
        });
    }

    public List<String> getList() {
        return list;
    }

    /** The titles to show, from the first. */
    public void setList(List<String> titles) {
        list.clear();
        if (titles != null) {
            list.addAll(titles);
        }
        // Resetting index keeps it inside a shorter new list.
        index = 0;
        setText(list.isEmpty() ? "" : list.get(0));
    }

    public void startScroll() {
        // A second start would queue a second runnable and double the pace.
        if (scrolling) {
            return;
        }
        scrolling = true;
        postDelayed(next, INTERVAL_MS);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the queued step so it doesn't run on a detached view; after reattaching, the
        // titles stay still until startScroll is called again.
        stopScroll();
        super.onDetachedFromWindow();
    }
}
