// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// Hears every message the service stores or revokes, the login user's own included (every user is in this process).
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
