package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The JSON texts that live rooms exchange through IM signalling (link-mic and PK invitations and
 * their answers) and keep in the room group's introduction (room status and anchors).
 * Every text carries "version" and "action"; the action codes are the constants below.
 */
public class IMProtocol {
    public static final int VERSION = 1;
    /** An audience member (or a room admin, reason "manager") asks to link mic, or the anchor invites one. */
    public static final int ACTION_REQUEST_JOIN_ANCHOR = 1;
    /** The answer to a link-mic request or invitation. */
    public static final int ACTION_RESPONSE_JOIN_ANCHOR = 2;
    /** The anchor ends a user's link-mic. */
    public static final int ACTION_KICK_OUT_JOIN_ANCHOR = 3;
    /** A link-mic request or invitation is withdrawn. */
    public static final int ACTION_CANCEL_REQUEST_JOIN_ANCHOR = 4;
    /** An anchor invites another room's anchor to a PK. */
    public static final int ACTION_REQUEST_ROOM_PK = 5;
    /** The answer to a PK invitation. */
    public static final int ACTION_RESPONSE_ROOM_PK = 6;
    /** The room's state in its group introduction: status 1 live, 2 link-mic, 3 PK. */
    public static final int ACTION_ROOM_INFO = 7;

    private static final Gson GSON = new Gson();

    private static Map<String, Object> message(int action) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("version", VERSION);
        map.put("action", action);
        return map;
    }

    private static String withReason(int action, String reason) {
        Map<String, Object> map = message(action);
        map.put("reason", reason == null ? "" : reason);
        return GSON.toJson(map);
    }

    public static String getJoinReqJsonStr(String reason) {
        return withReason(ACTION_REQUEST_JOIN_ANCHOR, reason);
    }

    public static String getJoinRspJsonStr(String reason) {
        return withReason(ACTION_RESPONSE_JOIN_ANCHOR, reason);
    }

    public static String getCancelReqJsonStr(String reason) {
        return withReason(ACTION_CANCEL_REQUEST_JOIN_ANCHOR, reason);
    }

    public static String getKickOutJoinJsonStr() {
        return GSON.toJson(message(ACTION_KICK_OUT_JOIN_ANCHOR));
    }

    public static String getPKReqJsonStr(String roomId, String userId) {
        Map<String, Object> map = message(ACTION_REQUEST_ROOM_PK);
        map.put("room_id", roomId);
        map.put("user_id", userId);
        return GSON.toJson(map);
    }

    public static String getPKRspJsonStr(String reason, String userId) {
        Map<String, Object> map = message(ACTION_RESPONSE_ROOM_PK);
        map.put("reason", reason == null ? "" : reason);
        map.put("user_id", userId);
        return GSON.toJson(map);
    }

    public static String getGroupInfoJsonStr(int status, List<IMAnchorInfo> anchors) {
        Map<String, Object> map = message(ACTION_ROOM_INFO);
        map.put("roomStatus", status);
        map.put("list", anchors);
        return GSON.toJson(map);
    }
}
