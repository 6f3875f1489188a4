// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). Encoded video size, frame rate and bitrate
// (kbps).
package com.qiniu.droid.rtc;

public class QNVideoEncoderConfig {
    public final int width;
    public final int height;
    public final int frameRate;
    public final int bitrate;

    public QNVideoEncoderConfig(int width, int height, int frameRate, int bitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }
}
