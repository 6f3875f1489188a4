// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// Invitations between users (link-mic, PK, calls): invite, cancel, accept, reject, timeout.
package com.tencent.imsdk.v2;

public class V2TIMSignalingManager {
    V2TIMSignalingManager() {
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null) IMServer.get().signalingListeners.add(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        IMServer.get().signalingListeners.remove(listener);
    }

    /** The login user invites invitee; after timeout seconds (0: never) an open invitation times out. */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        return IMServer.get().invite(invitee, data, timeout, callback);
    }

    /** The inviter takes the invitation back. */
    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        IMServer.get().cancel(inviteID, data, callback);
    }

    /** The login user, invited, accepts. */
    public void accept(String inviteID, String data, V2TIMCallback callback) {
        IMServer.get().answer(inviteID, data, true, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        IMServer.get().answer(inviteID, data, false, callback);
    }
}
