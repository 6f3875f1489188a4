// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// The entry point: login, the managers, simple sending, groups and profiles.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();
    private static final V2TIMSignalingManager SIGNALING = new V2TIMSignalingManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return SIGNALING;
    }

    /** Nothing to set up: the service of the running application is ready. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        // The context, app ID and config are ignored, and the call only checks that the in-memory
        // service exists; the real SDK initializes itself for that app ID here.
        return IMServer.get() != null;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        IMServer.get().login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        IMServer.get().logout(callback);
    }

    public String getLoginUser() {
        return IMServer.get().loginUser;
    }

    public int getLoginStatus() {
        // Only logged in or logged out is reported; the real SDK also reports
        // V2TIM_STATUS_LOGINING while a login is under way.
        return IMServer.get().loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null) IMServer.get().simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        IMServer.get().simpleListeners.remove(listener);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return IMServer.get().send(MESSAGES.createTextMessage(text), userID, null, false, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return IMServer.get().send(MESSAGES.createCustomMessage(customData), userID, null, false, callback);
    }

    /**
     * The priority argument here and in sendGroupCustomMessage is ignored, while the real SDK
     * applies it to group messages.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return IMServer.get().send(MESSAGES.createTextMessage(text), null, groupID, false, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return IMServer.get().send(MESSAGES.createCustomMessage(customData), null, groupID, false, callback);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null) IMServer.get().groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        IMServer.get().groupListeners.remove(listener);
    }

    /** groupID may be empty: the service then makes one. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        IMServer.get().createGroup(groupType, groupID, groupName, callback);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // The join message is dropped, while the real SDK sends it with the join request.
        IMServer.get().joinGroup(groupID, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        IMServer.get().quitGroup(groupID, callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        IMServer.get().dismissGroup(groupID, callback);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        IMServer.get().getUsersInfo(userIDList, callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        IMServer.get().setSelfInfo(info, callback);
    }
}
