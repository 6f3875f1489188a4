/*
 * Holds two text fields and a PkInfoBean; actionType and is_reset start as "", while pkInfo has no
 * initializer and reads null until set, so callers must check it before use.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Cloud data of a "liveRoomPKAvChatRoom" room message.
 */
public class PkChatRoomBean {
    private String actionType = "";
    private String is_reset = "";
    private PkInfoBean pkInfo;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getIs_reset() {
        return is_reset;
    }

    public void setIs_reset(String is_reset) {
        this.is_reset = is_reset;
    }

    public PkInfoBean getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(PkInfoBean pkInfo) {
        this.pkInfo = pkInfo;
    }
}
