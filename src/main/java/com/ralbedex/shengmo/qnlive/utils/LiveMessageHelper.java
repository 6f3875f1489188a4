package com.ralbedex.shengmo.qnlive.utils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CustomMessage;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Messages a live room's members send to the room's IM group (AVChatRoom): a custom element
 * {"command", "message"} as the rooms read it: command 233 a chat line (message: the CustomMessage
 * of the line), 4 a like.
 */
public class LiveMessageHelper {

    public interface OnMessageCallback {
        void onSendSuc();

        void onSendFail(String error);
    }

    private static final String COMMAND_CHAT = "233";
    private static final String COMMAND_PRAISE = "4";
    private static final LiveMessageHelper INSTANCE = new LiveMessageHelper();
    private final Gson gson = new Gson();

    public static LiveMessageHelper getInstance() {
        return INSTANCE;
    }

    private LiveMessageHelper() {
    }

    /** A chat line of this user; its sender and name travel with the IM message. */
    public void sendLiveMessage(String roomId, ChatEntity entity, OnMessageCallback callback) {
        CustomMessage message = gson.fromJson(gson.toJson(entity), CustomMessage.class);
        send(roomId, COMMAND_CHAT, gson.toJson(message), callback);
    }

    public void sendPraiseMessage(String roomId) {
        send(roomId, COMMAND_PRAISE, "", null);
    }

    private void send(String roomId, String command, String message, OnMessageCallback callback) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("command", command);
        data.put("message", message);
        byte[] bytes = gson.toJson(data).getBytes(StandardCharsets.UTF_8);
        V2TIMManager.getInstance().sendGroupCustomMessage(bytes, roomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (callback != null) callback.onSendSuc();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onSendFail(desc);
                    }
                });
    }
}
