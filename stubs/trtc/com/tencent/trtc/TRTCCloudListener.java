// Stand-in for Tencent TRTC's TRTCCloudListener (com.tencent.trtc): the served TRTC AAR loads
// native code that can't run under Robolectric. The callbacks the app overrides; TRTCCloud calls them.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    /** result: the time taken to enter in ms when above 0, else an error code. */
    public void onEnterRoom(long result) {
    }

    /** reason: 0 exitRoom was called, 1 kicked out, 2 the room was dissolved. */
    public void onExitRoom(int reason) {
    }

    public void onSwitchRole(int errCode, String errMsg) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onScreenCaptureStarted() {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /** Local frames pass through this before encoding (beauty filters hook in here). */
    public interface TRTCVideoFrameListener {
        void onGLContextCreated();

        int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame);

        void onGLContextDestory();
    }
}
