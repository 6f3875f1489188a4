/*
 * Holds the URL and stream ID of a live stream; callers fill it through plain setters, and native
 * code reads both values through the getters marked CalledByNative.
 */
package com.qiniu.droid.rtc;

import org.webrtc.CalledByNative;

public class QNLiveStreamingConfig {

    protected String mUrl;

    protected String mStreamID;

    @CalledByNative
    public String getStreamID() {
        return mStreamID;
    }

    /**
     * 设置直播流 ID
     *
     * @param streamID 直播流 ID
     */
    public void setStreamID(String streamID) {
        this.mStreamID = streamID;
    }

    @CalledByNative
    public String getUrl() {
        return mUrl;
    }

    /**
     * 设置直播地址
     *
     * @param url 直播地址
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }
}
