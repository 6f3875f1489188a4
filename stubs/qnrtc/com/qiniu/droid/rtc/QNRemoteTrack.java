// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). A track of another user in the room.
package com.qiniu.droid.rtc;

public abstract class QNRemoteTrack extends QNTrack {
}
