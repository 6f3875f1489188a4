// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). Camera capture size and rate.
package com.qiniu.droid.rtc;

public class QNVideoCaptureConfig {
    public final int width;
    public final int height;
    public final int frameRate;

    public QNVideoCaptureConfig(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }
}
