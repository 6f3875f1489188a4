// Stand-in for Qiniu RTC's log helper (com.qiniu.droid.rtc.utils, not served; the SDK runs on
// native WebRTC code and Qiniu's servers). Writes to the Android log.
package com.qiniu.droid.rtc.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
