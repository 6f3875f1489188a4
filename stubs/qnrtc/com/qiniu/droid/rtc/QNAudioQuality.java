// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). Audio quality of a microphone track.
package com.qiniu.droid.rtc;

public class QNAudioQuality {
    public final int sampleRate;
    public final int channelCount;
    public final int bitrate;

    public QNAudioQuality(int sampleRate, int channelCount, int bitrate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitrate = bitrate;
    }
}
