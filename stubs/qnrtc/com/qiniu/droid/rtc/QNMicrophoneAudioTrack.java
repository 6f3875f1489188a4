// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). No microphone here: muting does nothing.
package com.qiniu.droid.rtc;

public class QNMicrophoneAudioTrack extends QNLocalTrack {
    public void setMuted(boolean muted) {
    }
}
