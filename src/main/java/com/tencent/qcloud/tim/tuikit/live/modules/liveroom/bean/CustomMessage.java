/*
 * Holds sixteen text fields, each starting as "" and set as is, null included, by its setter.
 * Fifteen carry the same names as fields of ChatEntity; mark_sign exists only here, while
 * ChatEntity's senderName, level, type and uid have no field here, so this payload holds no sender
 * name or id of its own.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean;

/**
 * Payload of a live-room chat message: the text and the sender's marks, named as in ChatEntity.
 */
public class CustomMessage {
    /**
     * Not trimmed or length-checked here, so an empty message reads "".
     */
    private String content = "";
    private String name_color = "";
    /**
     * live_user_role, live_group_role and is_group_admin are independent text fields; setting one
     * leaves the others unchanged.
     */
    private String live_user_role = "";
    private String live_group_role = "";
    private String is_group_admin = "";
    /**
     * mark_sign has no field of the same name in ChatEntity; a caller moving values across by name
     * must handle it on its own.
     */
    private String mark_sign = "";
    private String background_color = "";
    /**
     * wealth_val, user_level, anchor_level and fanclub_level are text here, while ChatEntity's
     * level is an int; a caller turning any of them into a number must handle "", on which
     * Integer.parseInt throws NumberFormatException.
     */
    private String wealth_val = "";
    private String wealth_val_switch = "";
    private String user_level = "";
    private String anchor_level = "";
    private String fanclub_status = "";
    private String fanclub_level = "";
    private String fanclub_card = "";
    private String user_noble = "";
    /**
     * role_url is text like the rest; nothing here checks its form.
     */
    private String role_url = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName_color() {
        return name_color;
    }

    public void setName_color(String name_color) {
        this.name_color = name_color;
    }

    public String getLive_user_role() {
        return live_user_role;
    }

    public void setLive_user_role(String live_user_role) {
        this.live_user_role = live_user_role;
    }

    public String getLive_group_role() {
        return live_group_role;
    }

    public void setLive_group_role(String live_group_role) {
        this.live_group_role = live_group_role;
    }

    public String getIs_group_admin() {
        return is_group_admin;
    }

    public void setIs_group_admin(String is_group_admin) {
        this.is_group_admin = is_group_admin;
    }

    public String getMark_sign() {
        return mark_sign;
    }

    public void setMark_sign(String mark_sign) {
        this.mark_sign = mark_sign;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getWealth_val() {
        return wealth_val;
    }

    public void setWealth_val(String wealth_val) {
        this.wealth_val = wealth_val;
    }

    public String getWealth_val_switch() {
        return wealth_val_switch;
    }

    public void setWealth_val_switch(String wealth_val_switch) {
        this.wealth_val_switch = wealth_val_switch;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getFanclub_status() {
        return fanclub_status;
    }

    public void setFanclub_status(String fanclub_status) {
        this.fanclub_status = fanclub_status;
    }

    public String getFanclub_level() {
        return fanclub_level;
    }

    public void setFanclub_level(String fanclub_level) {
        this.fanclub_level = fanclub_level;
    }

    public String getFanclub_card() {
        return fanclub_card;
    }

    public void setFanclub_card(String fanclub_card) {
        this.fanclub_card = fanclub_card;
    }

    public String getUser_noble() {
        return user_noble;
    }

    public void setUser_noble(String user_noble) {
        this.user_noble = user_noble;
    }

    public String getRole_url() {
        return role_url;
    }

    public void setRole_url(String role_url) {
        this.role_url = role_url;
    }
}
