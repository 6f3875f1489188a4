// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// A group's profile: a copy from getGroupsInfo, or the changes to make with setGroupInfo (only the fields set).
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    static final int NAME = 1, INTRODUCTION = 2, NOTIFICATION = 4, FACE = 8;

    String groupID;
    String groupType;
    String groupName;
    String introduction;
    String notification;
    String faceUrl;
    String owner;
    long createTime;
    int memberCount;
    int role;
    int modified;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        modified |= NAME;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        modified |= INTRODUCTION;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
        modified |= NOTIFICATION;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        modified |= FACE;
    }

    public String getOwner() {
        return owner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** The login user's role in the group (0 when not a member). */
    public int getRole() {
        return role;
    }
}
