package com.tencent.qcloud.tim.tuikit.live.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A custom message of a live group (AVChatRoom), posted on EventBus to the open room: the IM
 * message, its custom element data and its cloud custom data, both JSON text.
 */
public class LiveMessageBean {
    private V2TIMMessage message;
    private String customElemData = "";
    private String cloudCustomData = "";

    public V2TIMMessage getMessage() {
        return message;
    }

    public void setMessage(V2TIMMessage message) {
        this.message = message;
    }

    public String getCustomElemData() {
        return customElemData;
    }

    public void setCustomElemData(String customElemData) {
        this.customElemData = customElemData;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }
}
