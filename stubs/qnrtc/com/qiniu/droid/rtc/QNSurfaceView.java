// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). A render target that shows a plain dark
// placeholder.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class QNSurfaceView extends SurfaceView {
    public QNSurfaceView(Context context) {
        this(context, null);
    }

    public QNSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }
}
