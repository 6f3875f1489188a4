// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). Room events of a QNRTCClient.
package com.qiniu.droid.rtc;

import java.util.List;

public interface QNClientEventListener {
    /** info is null unless the state is DISCONNECTED. */
    void onConnectionStateChanged(QNConnectionState state, QNConnectionDisconnectedInfo info);

    void onUserJoined(String userId, String userData);

    void onUserReconnecting(String userId);

    void onUserReconnected(String userId);

    void onUserLeft(String userId);

    void onUserPublished(String userId, List<QNRemoteTrack> tracks);

    void onUserUnpublished(String userId, List<QNRemoteTrack> tracks);

    void onSubscribed(String userId, List<QNRemoteAudioTrack> audioTracks, List<QNRemoteVideoTrack> videoTracks);

    void onMessageReceived(QNCustomMessage message);

    void onMediaRelayStateChanged(String roomName, QNMediaRelayState state);
}
