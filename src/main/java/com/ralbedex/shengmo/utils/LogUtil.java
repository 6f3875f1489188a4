package com.ralbedex.shengmo.utils;

import android.util.Log;

/** The app's log: debug and error lines under one tag. */
public class LogUtil {

    public static final String TAG = "shengmo";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
