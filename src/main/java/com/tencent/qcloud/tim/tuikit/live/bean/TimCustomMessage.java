/*
 * Holds eight text fields, each starting as "" and set as is, with no check, by its setter. The
 * same shape serves both uses named above, so fields a sender leaves unset read as empty, not
 * null.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * A live-room user as the head card and user lists pass it on, and the warning messages the anchor receives.
 */
public class TimCustomMessage {
    private String uid = "";
    private String roomId = "";
    /**
     * is_group_admin and is_admin are separate text fields; setting one does not set the other.
     */
    private String is_group_admin = "";
    private String anchor_uid = "";
    private String is_admin = "";
    /**
     * getCostomMassageType and setCostomMassageType follow this field name letter for letter;
     * renaming the field means renaming both accessors and any key read by field name.
     */
    private String costomMassageType = "";
    private String content = "";
    private String actionType = "";

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getIs_group_admin() {
        return is_group_admin;
    }

    public void setIs_group_admin(String is_group_admin) {
        this.is_group_admin = is_group_admin;
    }

    public String getAnchor_uid() {
        return anchor_uid;
    }

    public void setAnchor_uid(String anchor_uid) {
        this.anchor_uid = anchor_uid;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getCostomMassageType() {
        return costomMassageType;
    }

    public void setCostomMassageType(String costomMassageType) {
        this.costomMassageType = costomMassageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
