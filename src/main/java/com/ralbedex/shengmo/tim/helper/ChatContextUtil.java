/*
 * Holds one Activity in a static field shared process-wide; setActivity replaces any earlier
 * value, and getActivity returns the last one set, or null before any call.
 */
package com.ralbedex.shengmo.tim.helper;

import android.app.Activity;

public class ChatContextUtil {
    static Activity currentactivity;

    public static Activity getActivity() {
        return currentactivity;
    }

    public static void setActivity(Activity activity) {
        currentactivity = activity;
    }
}
