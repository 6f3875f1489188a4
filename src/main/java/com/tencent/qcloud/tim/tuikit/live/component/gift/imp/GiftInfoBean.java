/*
 * Describes one gift with thirteen text fields and one list of strings. Every text field starts as
 * "" and the list as an empty ArrayList, so an unfilled gift reads empty values, not null.
 * Instances are held in the lists of NormalGiftInfo and SpecialGiftInfo.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

/**
 * A gift as the server lists it.
 */
public class GiftInfoBean {
    private String gift_id = "";
    private String gift_name = "";
    private String gift_image = "";
    /**
     * gift_beans and num are text; a caller that does arithmetic on them must parse them and
     * handle the "" default, on which Integer.parseInt throws NumberFormatException.
     */
    private String gift_beans = "";
    private String num = "";
    /**
     * send_status, gift_type and source_type are text, not enums; no value is checked here, so any
     * string a reader gives is stored.
     */
    private String send_status = "";
    private String gift_type = "";
    private String source_type = "";
    /**
     * The five gift_tip_ text fields and gift_tip_sign share one prefix; BlindBoxBean in
     * NormalGiftInfo carries the same five text fields but not the list.
     */
    private String gift_tip_title = "";
    private String gift_tip_icon = "";
    private String gift_tip_info = "";
    private String gift_tip_text = "";
    private String gift_tip_url = "";
    /**
     * getGift_tip_sign returns this list itself, so adding to the result changes the gift;
     * setGift_tip_sign stores the caller's list with no copy.
     */
    private java.util.List<String> gift_tip_sign = new java.util.ArrayList<>();

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_image() {
        return gift_image;
    }

    public void setGift_image(String gift_image) {
        this.gift_image = gift_image;
    }

    public String getGift_beans() {
        return gift_beans;
    }

    public void setGift_beans(String gift_beans) {
        this.gift_beans = gift_beans;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSend_status() {
        return send_status;
    }

    public void setSend_status(String send_status) {
        this.send_status = send_status;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getGift_tip_title() {
        return gift_tip_title;
    }

    public void setGift_tip_title(String gift_tip_title) {
        this.gift_tip_title = gift_tip_title;
    }

    public String getGift_tip_icon() {
        return gift_tip_icon;
    }

    public void setGift_tip_icon(String gift_tip_icon) {
        this.gift_tip_icon = gift_tip_icon;
    }

    public String getGift_tip_info() {
        return gift_tip_info;
    }

    public void setGift_tip_info(String gift_tip_info) {
        this.gift_tip_info = gift_tip_info;
    }

    public String getGift_tip_text() {
        return gift_tip_text;
    }

    public void setGift_tip_text(String gift_tip_text) {
        this.gift_tip_text = gift_tip_text;
    }

    public String getGift_tip_url() {
        return gift_tip_url;
    }

    public void setGift_tip_url(String gift_tip_url) {
        this.gift_tip_url = gift_tip_url;
    }

    public java.util.List<String> getGift_tip_sign() {
        return gift_tip_sign;
    }

    public void setGift_tip_sign(java.util.List<String> gift_tip_sign) {
        this.gift_tip_sign = gift_tip_sign;
    }
}
