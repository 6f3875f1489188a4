// Stand-in for the TRTC demo's shared constants (com.tencent.liteav.custom, Tencent's demo source,
// not served): whether the audience's floating live window is shown, and the view it holds.
package com.tencent.liteav.custom;

import android.view.View;

public class Constents {
    public static boolean isShowAudienceFloatWindow;
    public static View liveView;
}
