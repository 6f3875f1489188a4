// Stand-in for Tencent's TXCloudVideoView (com.tencent.rtmp.ui): the served TRTC AAR loads
// native code that can't run under Robolectric. A render target that shows a plain dark placeholder.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /** The room is closed: the view lets go of what it shows. */
    public void onDestroy() {
        removeAllViews();
    }
}
