// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). No camera here: capture calls do nothing,
// a camera switch reports success.
package com.qiniu.droid.rtc;

import com.qiniu.droid.rtc.model.QNImage;

public class QNCameraVideoTrack extends QNLocalTrack {
    private boolean frontCamera = true;

    public void startCapture() {
    }

    public void stopCapture() {
    }

    /** Sends a still image instead of camera frames; null stops it. */
    public void pushImage(QNImage image) {
    }

    public void switchCamera(QNCameraSwitchResultCallback callback) {
        frontCamera = !frontCamera;
        callback.onSwitched(frontCamera);
    }

    public void setVideoFrameListener(QNVideoFrameListener listener) {
    }
}
