// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). A room connection: joining reports CONNECTED,
// publishing reports published, leaving reports DISCONNECTED (LEAVE), each on the main thread. No
// media; no other user is ever seen.
package com.qiniu.droid.rtc;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class QNRTCClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final QNClientEventListener listener;
    private boolean connected;

    QNRTCClient(QNClientEventListener listener) {
        this.listener = listener;
    }

    public void join(String token) {
        if (connected) {
            return;
        }
        connected = true;
        main.post(() -> listener.onConnectionStateChanged(QNConnectionState.CONNECTED, null));
    }

    public void leave() {
        if (!connected) {
            return;
        }
        connected = false;
        main.post(() -> listener.onConnectionStateChanged(QNConnectionState.DISCONNECTED,
                new QNConnectionDisconnectedInfo(QNConnectionDisconnectedInfo.Reason.LEAVE)));
    }

    public void publish(QNPublishResultCallback callback, QNLocalTrack... tracks) {
        main.post(() -> {
            if (connected) {
                callback.onPublished();
            } else {
                callback.onError(-1, "not in a room");
            }
        });
    }

    public void publish(QNPublishResultCallback callback, List<QNLocalTrack> tracks) {
        publish(callback, tracks.toArray(new QNLocalTrack[0]));
    }

    public void unpublish(QNLocalTrack... tracks) {
    }

    public void unpublish(List<QNLocalTrack> tracks) {
    }

    public void setLiveStreamingListener(QNLiveStreamingListener listener) {
    }
}
