// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// Makes, sends, loads, revokes and marks messages.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null) IMServer.get().msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMServer.get().msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text == null ? "" : text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data == null ? new byte[0] : data;
        m.customElem.description = description;
        m.customElem.extension = extension;
        return m;
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_FILE;
        m.fileElem = new V2TIMFileElem();
        m.fileElem.path = filePath;
        m.fileElem.fileName = fileName;
        return m;
    }

    /** Sends to one user (receiver) or one group (groupID); onlineUserOnly messages are not kept. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // Priority and offlinePushInfo are not passed on, while the real SDK uses them to rank the
        // message and to push it to offline users.
        return IMServer.get().send(message, receiver, groupID, onlineUserOnly, callback);
    }

    /** Up to count messages before lastMsg (or the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.get().history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.get().history("group_" + groupID, count, lastMsg, callback);
    }

    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        IMServer.get().revoke(msg, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        IMServer.get().markRead(userID == null ? null : "c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        IMServer.get().markRead(groupID == null ? null : "group_" + groupID, callback);
    }

    public void markAllMessageAsRead(V2TIMCallback callback) {
        IMServer.get().markAllRead(callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        IMServer.get().clear(userID == null ? null : "c2c_" + userID, false, callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        IMServer.get().clear(groupID == null ? null : "group_" + groupID, false, callback);
    }
}
