// Stand-in for the Aliyun short video demo's common utilities (com.aliyun.svideo.common, Aliyun's
// demo source, not served). Tells a repeated tap within half a second from a new one.
package com.aliyun.svideo.common.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class FastClickUtil {
    private static final long WINDOW_MS = 500;
    private static final Map<String, Long> lastClicks = new HashMap<>();

    /** True when the same key was clicked less than half a second ago. */
    public static synchronized boolean isFastClickActivity(String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.put(key, now);
        return last != null && now - last < WINDOW_MS;
    }
}
