// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). A track of this device.
package com.qiniu.droid.rtc;

public abstract class QNLocalTrack extends QNTrack {
}
