// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). A published or subscribed media track; no media here.
package com.qiniu.droid.rtc;

public abstract class QNTrack {
}
