// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers).
package com.qiniu.droid.rtc;

public interface QNPublishResultCallback {
    void onPublished();

    void onError(int errorCode, String errorMessage);
}
