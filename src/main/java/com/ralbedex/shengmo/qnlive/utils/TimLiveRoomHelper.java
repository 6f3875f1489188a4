/*
 * A singleton routes Tencent IM group and signalling callbacks to whichever room screen set its
 * listeners. Each invitation's JSON data is read for its action. A kick goes only to the ext
 * listener, while PK and link requests and their replies go to the signalling listener. The
 * received map keeps invitations by id because the cancel and timeout callbacks carry no or other
 * data, so they are told apart by what was stored at receive or send time. initRoom adds both IM
 * listeners, and unitListener removes them and drops all listeners and entries.
 */
package com.ralbedex.shengmo.qnlive.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One live room's IM events for the room screens: the room group's dismissal and members, and the
 * signalling invitations of link-mic and PK, told apart by the IMProtocol action in their data.
 * A room screen registers its listeners, then initRoom; unitListener lets them go.
 */
public class TimLiveRoomHelper {

    public interface OnTimLiveListener {
        void onGroupDismiss(String groupId);

        void onMemberEnter(String groupId, String userId);

        void onMemberLeave(String groupId, String userId);
    }

    public interface OnTimSignalingListener {
        void onReceiveLinkRequest(String inviteId, String inviter, String data);

        void onAcceptLinkRequest(String inviteId, String inviter, String data);

        void onRejectLinkRequest(String inviteId, String inviter, String data);

        void onCancelLinkRequest(String inviteId, String inviter, String data);

        void onTimeoutLinkRequest(String inviteId, String invitee, String data);

        void onReceivePkRequest(String inviteId, String inviter, String data);

        void onAcceptPkRequest(String inviteId, String inviter, String data);

        void onRejectPkRequest(String inviteId, String inviter, String data);

        void onCancelPkRequest(String inviteId, String inviter, String data);

        void onTimeoutPkRequest(String inviteId, String invitee, String data);
    }

    public interface OnExtSignalingListener {
        /** The anchor ended this user's link-mic. */
        void onReceivedKickLink();
    }

    private static final TimLiveRoomHelper INSTANCE = new TimLiveRoomHelper();

    public static TimLiveRoomHelper getInstance() {
        return INSTANCE;
    }

    /**
     * All three are null until set; every callback checks before calling.
     */
    private OnTimLiveListener liveListener;
    private OnTimSignalingListener signalingListener;
    private OnExtSignalingListener extSignalingListener;
    /** Invitations received, and PK ones sent: id -> {inviter, action, data}, for their timeout and cancelling. */
    private final Map<String, String[]> received = new HashMap<>();

    /**
     * Events of every group the user is in arrive here, each with its own group id.
     */
    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            if (liveListener != null) liveListener.onGroupDismiss(groupID);
        }

        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            // Each member of a batch entry is reported separately.
            if (liveListener == null || memberList == null) return;
            for (V2TIMGroupMemberInfo info : memberList) liveListener.onMemberEnter(groupID, info.getUserID());
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            if (liveListener != null && member != null) liveListener.onMemberLeave(groupID, member.getUserID());
        }
    };

    private final V2TIMSignalingListener imSignalingListener = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
            // The action is -1 when the data is no JSON object or has no action.
            int action = action(data);
            // A kick is not recorded and reaches only the ext listener, even while no signalling
            // listener is set.
            if (action == IMProtocol.ACTION_KICK_OUT_JOIN_ANCHOR) {
                if (extSignalingListener != null) extSignalingListener.onReceivedKickLink();
                return;
            }
            // Recorded before the listener check, so a later cancel or timeout still finds its
            // kind.
            received.put(inviteID, new String[]{inviter, String.valueOf(action), data});
            if (signalingListener == null) return;
            // A PK request passes the raw data, and a link request passes only its reason. Other
            // actions are recorded but not reported.
            if (action == IMProtocol.ACTION_REQUEST_ROOM_PK) {
                signalingListener.onReceivePkRequest(inviteID, inviter, data);
            } else if (action == IMProtocol.ACTION_REQUEST_JOIN_ANCHOR) {
                signalingListener.onReceiveLinkRequest(inviteID, inviter, reason(data));
            }
        }

        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            if (signalingListener == null) return;
            // Every reply whose action is not the PK response, including data with no action (-1),
            // counts as a link acceptance.
            if (action(data) == IMProtocol.ACTION_RESPONSE_ROOM_PK) {
                signalingListener.onAcceptPkRequest(inviteID, invitee, data);
            } else {
                signalingListener.onAcceptLinkRequest(inviteID, invitee, reason(data));
            }
        }

        @Override
        public void onInviteeRejected(String inviteID, String invitee, String data) {
            if (signalingListener == null) return;
            if (action(data) == IMProtocol.ACTION_RESPONSE_ROOM_PK) {
                // Unlike an acceptance, a PK rejection passes only the reason.
                signalingListener.onRejectPkRequest(inviteID, invitee, reason(data));
            } else {
                signalingListener.onRejectLinkRequest(inviteID, invitee, reason(data));
            }
        }

        @Override
        public void onInvitationCancelled(String inviteID, String inviter, String data) {
            // Removed before the listener check, so the map is cleaned even with no listener set.
            String[] invite = received.remove(inviteID);
            if (signalingListener == null) return;
            // The stored action is compared as text because it was stored with String.valueOf. An
            // unknown id counts as a link-mic cancel.
            if (invite != null && String.valueOf(IMProtocol.ACTION_REQUEST_ROOM_PK).equals(invite[1])) {
                signalingListener.onCancelPkRequest(inviteID, inviter, data);
            } else {
                signalingListener.onCancelLinkRequest(inviteID, inviter, reason(data));
            }
        }

        @Override
        public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
            // Same lookup as a cancel; an invitation missing from the map counts as link-mic.
            String[] invite = received.remove(inviteID);
            if (signalingListener == null) return;
            // The user that did not answer: this user for an invitation it received, else the one it invited.
            String invitee = inviteeList.get(0);
            // The timeout carries no data, so the stored data is reused. With no entry the data is
            // empty, and reason turns it into empty text.
            String data = invite != null ? invite[2] : "";
            if (invite != null && String.valueOf(IMProtocol.ACTION_REQUEST_ROOM_PK).equals(invite[1])) {
                signalingListener.onTimeoutPkRequest(inviteID, invitee, data);
            } else {
                signalingListener.onTimeoutLinkRequest(inviteID, invitee, reason(data));
            }
        }
    };

    private TimLiveRoomHelper() {
    }

    public void initListener(OnTimLiveListener liveListener, OnTimSignalingListener signalingListener) {
        this.liveListener = liveListener;
        initSignalingListener(signalingListener);
    }

    public void initSignalingListener(OnTimSignalingListener signalingListener) {
        this.signalingListener = signalingListener;
    }

    public void initExtSignalingListener(OnExtSignalingListener listener) {
        this.extSignalingListener = listener;
    }

    /** Notes a PK invitation this user sent, so that its timeout is told as a PK one. */
    public void sent(String inviteId, String data) {
        // The login user is stored as inviter, with the action read from the sent data, matching
        // the layout of a received entry.
        received.put(inviteId, new String[]{V2TIMManager.getInstance().getLoginUser(), String.valueOf(action(data)), data});
    }

    /** Starts hearing the room's group and the signalling (the screens compare group ids with roomId). */
    public void initRoom(String roomId) {
        V2TIMManager.getInstance().addGroupListener(groupListener);
        // Removing first keeps repeated initRoom calls from registering the signalling listener
        // twice.
        V2TIMManager.getSignalingManager().removeSignalingListener(imSignalingListener);
        V2TIMManager.getSignalingManager().addSignalingListener(imSignalingListener);
    }

    public void unitListener() {
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        V2TIMManager.getSignalingManager().removeSignalingListener(imSignalingListener);
        liveListener = null;
        signalingListener = null;
        extSignalingListener = null;
        // Pending entries are dropped, so a later cancel or timeout of an old invitation counts as
        // link-mic.
        received.clear();
    }

    /**
     * Returns null both for text that fails to parse and for valid JSON that is not an object,
     * such as the text abc.
     */
    private static JsonObject json(String data) {
        try {
            return JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int action(String data) {
        JsonObject o = json(data);
        return o != null && o.has("action") ? o.get("action").getAsInt() : -1;
    }

    /** The reason a link-mic text carries, or the text itself when it is no protocol text. */
    private static String reason(String data) {
        JsonObject o = json(data);
        // Text that is not a JSON object is returned as it is, and null becomes empty. For
        // example, {"reason":"hi"} gives hi.
        if (o == null) return data == null ? "" : data;
        return o.has("reason") ? o.get("reason").getAsString() : "";
    }
}
