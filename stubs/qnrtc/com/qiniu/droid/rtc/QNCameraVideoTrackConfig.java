// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers).
package com.qiniu.droid.rtc;

public class QNCameraVideoTrackConfig {
    private final String tag;
    private QNVideoCaptureConfig captureConfig;
    private QNVideoEncoderConfig encoderConfig;

    public QNCameraVideoTrackConfig(String tag) {
        this.tag = tag;
    }

    public QNCameraVideoTrackConfig setVideoCaptureConfig(QNVideoCaptureConfig config) {
        captureConfig = config;
        return this;
    }

    public QNCameraVideoTrackConfig setVideoEncoderConfig(QNVideoEncoderConfig config) {
        encoderConfig = config;
        return this;
    }
}
