// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). Why the room connection ended.
package com.qiniu.droid.rtc;

public class QNConnectionDisconnectedInfo {
    public enum Reason {
        LEAVE,
        KICKED_OUT
    }

    private final Reason reason;

    public QNConnectionDisconnectedInfo(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
