// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers).
package com.qiniu.droid.rtc;

public class QNVideoCaptureConfigPreset {
    public static final QNVideoCaptureConfig CAPTURE_640x480 = new QNVideoCaptureConfig(640, 480, 30);
}
