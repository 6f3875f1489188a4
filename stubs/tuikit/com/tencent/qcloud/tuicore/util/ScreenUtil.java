// Stand-in for Tencent's TUIKit (tuicore; not served here, and the app's TUIKit is a fork of it),
// written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Sizes in pixels.
package com.tencent.qcloud.tuicore.util;

import android.content.res.Resources;

public class ScreenUtil {
    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
