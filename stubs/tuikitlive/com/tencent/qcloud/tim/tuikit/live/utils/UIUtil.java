/*
 * Stand-in for utils.UIUtil of Tencent's TUIKit live module (a Tencent demo module that no
 * registry serves): screen size, dp and duration formatting.
 */
package com.tencent.qcloud.tim.tuikit.live.utils;

import android.content.Context;

import java.util.Locale;

public class UIUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Seconds as HH:mm:ss, e.g. 3725 gives "01:02:05". */
    public static String formattedTime(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
