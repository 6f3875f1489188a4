package com.ralbedex.shengmo.utils;

import android.view.View;
import android.widget.AbsListView;

/** Whether a list has been scrolled to its end. */
public class IsListviewSlideBottom {

    /** The last row is shown and its bottom lies within the list. */
    public static boolean isListViewReachBottomEdge(AbsListView listView) {
        int count = listView.getCount();
        if (count == 0 || listView.getLastVisiblePosition() != count - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last != null && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
