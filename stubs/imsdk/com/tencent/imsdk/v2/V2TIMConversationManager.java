// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// The login user's conversations ("c2c_" + user ID, "group_" + group ID).
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null) IMServer.get().conversationListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        IMServer.get().conversationListeners.remove(listener);
    }

    /** Pinned first, then the latest message first; nextSeq is the index to go on from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        IMServer.get().conversationList(nextSeq, count, callback);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        IMServer.get().getConversation(conversationID, callback);
    }

    /** Clears the history and takes the conversation off the list until a new message comes. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        IMServer.get().clear(conversationID, true, callback);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        IMServer.get().draft(conversationID, draftText, callback);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        IMServer.get().pin(conversationID, isPinned, callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        IMServer.get().totalUnread(callback);
    }
}
