/*
 * Carries two text values, actionType and manager_link_list, each starting as "" and replaced as
 * is, null included, by its setter.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Cloud data of a "changeManagerAvChatRoom" room message.
 */
public class LiveManagerChangeBean {
    private String actionType = "";
    private String manager_link_list = "";

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getManager_link_list() {
        return manager_link_list;
    }

    public void setManager_link_list(String manager_link_list) {
        this.manager_link_list = manager_link_list;
    }
}
