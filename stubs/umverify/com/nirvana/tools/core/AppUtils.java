// Stand-in for the tools library of the one-tap sign-in SDK bundle (com.nirvana.tools.core, not
// served here).
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    /** dp in pixels of the context's screen, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
