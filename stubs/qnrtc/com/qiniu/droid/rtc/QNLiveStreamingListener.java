// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers).
package com.qiniu.droid.rtc;

public interface QNLiveStreamingListener {
    void onStarted(String streamId);

    void onStopped(String streamId);

    void onTranscodingTracksUpdated(String streamId);

    void onError(String streamId, QNLiveStreamingErrorInfo errorInfo);
}
