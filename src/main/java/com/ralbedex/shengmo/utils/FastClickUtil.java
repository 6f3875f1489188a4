package com.ralbedex.shengmo.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a repeated tap from a new one: a tap within half a second of the last one counts as fast,
 * so a form is sent or a screen opened once per burst of taps.
 */
public class FastClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;
    private static final Map<String, Long> lastActivityClicks = new HashMap<>();

    /** True when any view was tapped less than half a second ago. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }

    /** The same for the taps of one screen, named by key (its class name). */
    public static synchronized boolean isFastClickActivity(String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastActivityClicks.put(key, now);
        return last != null && now - last < MIN_CLICK_DELAY_TIME;
    }
}
