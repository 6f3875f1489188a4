// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.bean.message; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A message as the chat pages show it: the IM message, its common attributes, and what a subclass parses from it.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_REVOKE = 275;

    private transient V2TIMMessage v2TIMMessage;
    private String id;
    private long msgTime;
    private long msgSeq;
    private String sender;
    private String userId;
    private String groupId;
    private String nickName;
    private String nameCard;
    private String faceUrl;
    private int msgType;
    private int status;
    private String extra;

    /** Takes id, time, sender, chat and status from the IM message (extra stays as onProcessMessage set it). */
    public void setCommonAttribute(V2TIMMessage message) {
        v2TIMMessage = message;
        id = message.getMsgID();
        msgTime = message.getTimestamp();
        msgSeq = message.getSeq();
        sender = message.getSender();
        userId = message.getUserID();
        groupId = message.getGroupID();
        nickName = message.getNickName();
        nameCard = message.getNameCard();
        faceUrl = message.getFaceUrl();
        msgType = message.getElemType();
        status = message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED ? MSG_STATUS_REVOKE
                : message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC ? MSG_STATUS_SEND_SUCCESS : MSG_STATUS_SENDING;
    }

    /** The short text of the message (conversation list, notices). */
    public abstract String onGetDisplayString();

    /** Reads the subclass's fields from the IM message. */
    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return id;
    }

    /** Seconds since 1970. */
    public long getMessageTime() {
        return msgTime;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public String getSender() {
        return sender;
    }

    /** The other user of a one-to-one message. */
    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isGroup() {
        return groupId != null && !groupId.isEmpty();
    }

    public boolean isSelf() {
        return v2TIMMessage == null || v2TIMMessage.isSelf();
    }

    /** The name to show for the sender: group card, nickname, else the user ID. */
    public String getUserDisplayName() {
        if (nameCard != null && !nameCard.isEmpty()) return nameCard;
        if (nickName != null && !nickName.isEmpty()) return nickName;
        return sender;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** The IM element type (V2TIMMessage.V2TIM_ELEM_TYPE_*: 1 text, 2 custom, 6 file ...). */
    public int getMsgType() {
        return msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
