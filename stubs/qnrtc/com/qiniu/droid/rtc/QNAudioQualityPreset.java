// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). Preset audio qualities.
package com.qiniu.droid.rtc;

public class QNAudioQualityPreset {
    public static final QNAudioQuality STANDARD = new QNAudioQuality(48000, 1, 64);
}
