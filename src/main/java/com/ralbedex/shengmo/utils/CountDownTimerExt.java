/*
 * Counts down on a main-looper Handler that re-posts one tick Runnable each interval while running
 * is set. Each tick subtracts the interval before reporting, so 3000 ms at 1000 ms gives ticks of
 * 2000 and 1000, then onTimerFinish. Pause keeps the remaining time for resume, while stop sets it
 * to zero so that resume does nothing.
 */
package com.ralbedex.shengmo.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown that can be paused and resumed: onTimerTick gets the milliseconds left every
 * interval on the main thread, onTimerFinish comes once when none are left; stop ends it silently.
 */
public abstract class CountDownTimerExt {
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            remaining -= interval;
            if (remaining <= 0) {
                remaining = 0;
                running = false;
                onTimerFinish();
            } else {
                onTimerTick(remaining);
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountDownTimerExt(long millisInFuture, long countDownInterval) {
        this.remaining = millisInFuture;
        this.interval = countDownInterval;
    }

    public abstract void onTimerTick(long value);

    public abstract void onTimerFinish();

    public synchronized void start() {
        // Guards against a second chain of posted ticks, which would count down twice as fast.
        if (running) return;
        running = true;
        handler.postDelayed(tick, interval);
    }

    public synchronized void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public synchronized void resume() {
        if (remaining > 0) start();
    }

    public synchronized void stop() {
        running = false;
        remaining = 0;
        handler.removeCallbacks(tick);
    }
}
