// Stand-in for Tencent TRTC's TRTCCloud (com.tencent.trtc): the served TRTC AAR loads native code
// that can't run under Robolectric, and rooms need Tencent's servers. No media: the room calls
// report through the registered listener on the main thread (room entered and left, role switched,
// the other anchor of a connected room joining and leaving, screen capture started); the media
// calls do nothing.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONException;
import org.json.JSONObject;

public class TRTCCloud {
    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private String otherRoomUserId;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private void report(Runnable call) {
        main.post(() -> {
            if (listener != null) {
                call.run();
            }
        });
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.params = params;
        long start = SystemClock.elapsedRealtime();
        // Always reports a successful entry with a time of at least 1 ms, and never the negative
        // error codes that the real SDK gives through onEnterRoom when an entry fails.
        report(() -> listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
    }

    public void exitRoom() {
        if (params == null) {
            return;
        }
        params = null;
        DisconnectOtherRoom();
        report(() -> listener.onExitRoom(0));
    }

    public void switchRole(int role) {
        if (params != null) {
            params.role = role;
        }
        report(() -> listener.onSwitchRole(0, ""));
    }

    /** json: {"strRoomId": the other room, "userId": its anchor}, who then joins with audio and video. */
    public void ConnectOtherRoom(String json) {
        // The real SDK also reports the result through onConnectOtherRoom, and the disconnect
        // through onDisConnectOtherRoom. This stub never calls either; it only makes the other
        // anchor join and leave.
        String userId;
        try {
            userId = new JSONObject(json).getString("userId");
        } catch (JSONException e) {
            report(() -> listener.onError(-3301, "bad ConnectOtherRoom param: " + json, null));
            return;
        }
        otherRoomUserId = userId;
        report(() -> {
            listener.onRemoteUserEnterRoom(userId);
            listener.onUserAudioAvailable(userId, true);
            listener.onUserVideoAvailable(userId, true);
        });
    }

    public void DisconnectOtherRoom() {
        String userId = otherRoomUserId;
        if (userId == null) {
            return;
        }
        otherRoomUserId = null;
        report(() -> listener.onRemoteUserLeaveRoom(userId, 0));
    }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener frameListener) {
        // The frame listener is ignored, so no local frame ever reaches it, unlike the real SDK,
        // which hands it each camera frame to process.
        return 0;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.switchCamera(frontCamera);
    }

    public void stopLocalPreview() {
    }

    public void startLocalAudio() {
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void muteLocalVideo(int streamType, boolean mute) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void setGSensorMode(int mode) {
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setVideoMuteImage(Bitmap image, int fps) {
    }

    public void setWatermark(Bitmap image, int streamType, float x, float y, float width) {
    }

    public void startPublishing(String streamId, int streamType) {
    }

    public void stopPublishing() {
    }

    public void startScreenCapture(TRTCCloudDef.TRTCVideoEncParam encParam, TRTCCloudDef.TRTCScreenShareParams shareParams) {
        report(() -> listener.onScreenCaptureStarted());
    }

    public void stopScreenCapture() {
    }
}
