package com.ralbedex.shengmo.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

/** The old screens' status bar: coloured with the given colour resource. */
public class X_SystemBarUI {

    public static void initSystemBar(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
