package com.ralbedex.shengmo.qnlive.bean;

/**
 * The custom data a live room's IM message carries: its type, the target uid, the action and show
 * kinds, a gift animation and the linked-mic uid.
 */
public class CloudCustomDataBean {
    private String costomMassageType;
    private String touid;
    private String actionType;
    private String showType;
    private String gift_svgaurl;
    private String mic_uid;

    public String getCostomMassageType() {
        return costomMassageType;
    }

    public void setCostomMassageType(String costomMassageType) {
        this.costomMassageType = costomMassageType;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getGift_svgaurl() {
        return gift_svgaurl;
    }

    public void setGift_svgaurl(String gift_svgaurl) {
        this.gift_svgaurl = gift_svgaurl;
    }

    public String getMic_uid() {
        return mic_uid;
    }

    public void setMic_uid(String mic_uid) {
        this.mic_uid = mic_uid;
    }
}
