// Stand-in for the TRTC demo's audio/video call module (com.tencent.liteav.model, Tencent's demo
// source, not served; calls need TRTC's native code and servers). Keeps whether the next call is a
// link (连麦) or a plain call, which the call screens show.
package com.tencent.liteav.model;

import android.content.Context;

public class TRTCAVCallImpl {
    private static TRTCAVCallImpl instance;
    private boolean link;

    public static synchronized TRTCAVCallImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCAVCallImpl();
        }
        return instance;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public boolean isLink() {
        return link;
    }
}
