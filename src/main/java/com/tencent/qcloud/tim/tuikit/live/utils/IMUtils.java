package com.tencent.qcloud.tim.tuikit.live.utils;

import com.ralbedex.shengmo.application.MyApp;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveJoinAvChatRoom;
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CustomMessage;

/**
 * Turns received live-room messages into lines of the chat list, and gives the sender's role in
 * the room.
 */
public class IMUtils {
    /** ChatEntity types: a chat text, a user entering the room, a system prompt. */
    static final int TYPE_TEXT = 0;
    static final int TYPE_JOIN = 1;
    static final int TYPE_PROMPT = 2;

    /** live_group_role values: a member, a room admin, the anchor. */
    static final String ROLE_MEMBER = "0";
    static final String ROLE_ADMIN = "1";
    static final String ROLE_ANCHOR = "2";

    private static final String JOIN_TEXT = "进入了直播间";

    /**
     * The signed-in user's role in the room of anchorId: the anchor, else a room admin when
     * isGroupAdmin is "1", else a member.
     */
    public static String getGroupRole(String isGroupAdmin, String anchorId) {
        if (MyApp.uid != null && !MyApp.uid.isEmpty() && MyApp.uid.equals(anchorId)) {
            return ROLE_ANCHOR;
        }
        return "1".equals(isGroupAdmin) ? ROLE_ADMIN : ROLE_MEMBER;
    }

    /**
     * A chat text sent by nickName (user id sender), with the marks its payload carries.
     */
    public static ChatEntity handleCustomTextMsg(String nickName, String sender, CustomMessage message) {
        ChatEntity entity = fromMessage(message);
        entity.setType(TYPE_TEXT);
        entity.setSenderName(nickName);
        entity.setUid(sender);
        return entity;
    }

    /**
     * The "entered the room" line of a user, with the levels and fan-club marks of the join data
     * and the name colour and role of the payload.
     */
    public static ChatEntity joinRoom(CustomMessage message, LiveJoinAvChatRoom join, String nickName, String sender) {
        ChatEntity entity = fromMessage(message);
        entity.setType(TYPE_JOIN);
        entity.setSenderName(nickName);
        entity.setUid(sender);
        if (entity.getContent() == null || entity.getContent().isEmpty()) {
            entity.setContent(JOIN_TEXT);
        }
        if (join != null) {
            entity.setIs_group_admin(join.getIs_group_admin());
            entity.setUser_level(join.getUser_level());
            entity.setAnchor_level(join.getAnchor_level());
            entity.setFanclub_status(join.getFanclub_status());
            entity.setFanclub_card(join.getFanclub_card());
            entity.setFanclub_level(join.getFanclub_level());
            entity.setUser_noble(join.getUser_noble());
            entity.setRole_url(join.getRole_url());
        }
        return entity;
    }

    /**
     * A system prompt line: the payload's text, shown without a sender name.
     */
    public static ChatEntity handlePrompt(CustomMessage message, V2TIMMessage v2TIMMessage) {
        ChatEntity entity = fromMessage(message);
        entity.setType(TYPE_PROMPT);
        entity.setSenderName("");
        entity.setUid(v2TIMMessage != null ? v2TIMMessage.getSender() : "");
        return entity;
    }

    private static ChatEntity fromMessage(CustomMessage message) {
        ChatEntity entity = new ChatEntity();
        if (message == null) {
            return entity;
        }
        entity.setContent(message.getContent());
        entity.setName_color(message.getName_color());
        entity.setLive_user_role(message.getLive_user_role());
        entity.setLive_group_role(message.getLive_group_role());
        entity.setIs_group_admin(message.getIs_group_admin());
        entity.setBackground_color(message.getBackground_color());
        entity.setWealth_val(message.getWealth_val());
        entity.setWealth_val_switch(message.getWealth_val_switch());
        entity.setUser_level(message.getUser_level());
        entity.setAnchor_level(message.getAnchor_level());
        entity.setFanclub_status(message.getFanclub_status());
        entity.setFanclub_level(message.getFanclub_level());
        entity.setFanclub_card(message.getFanclub_card());
        entity.setUser_noble(message.getUser_noble());
        entity.setRole_url(message.getRole_url());
        return entity;
    }
}
