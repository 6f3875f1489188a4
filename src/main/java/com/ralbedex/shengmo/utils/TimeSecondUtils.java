package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull to refresh that gets no answer ends by itself: started with the refresh, it closes the
 * list's refreshing state after ten seconds unless the answer cancels it first.
 */
public class TimeSecondUtils extends CountDownTimer {

    private static final long TIMEOUT = 10_000;

    private final PullToRefreshBase<?> refreshView;

    public TimeSecondUtils(Context context, PullToRefreshBase<?> refreshView) {
        super(TIMEOUT, TIMEOUT);
        this.refreshView = refreshView;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (refreshView.isRefreshing()) {
            refreshView.onRefreshComplete();
        }
    }
}
