/*
 * Holds the marks a live-room chat message carries about its sender: user and anchor levels,
 * fan-club status, card and level, noble mark and a role URL. Each is a plain string property with
 * a getter and setter that only read or replace that one field. Nothing here parses, checks or
 * converts the values.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean;

/**
 * The sender's marks that go with each chat message the user sends in a room.
 */
public class LiveMessageSignBean {
    /**
     * Every field starts as "" rather than null, so a getter returns an empty string for any mark
     * whose setter was never called.
     */
    private String user_level = "";
    private String anchor_level = "";
    private String fanclub_status = "";
    private String fanclub_card = "";
    private String fanclub_level = "";
    private String user_noble = "";
    private String role_url = "";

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

    public String getFanclub_card() {
        return fanclub_card;
    }

    public void setFanclub_card(String fanclub_card) {
        this.fanclub_card = fanclub_card;
    }

    public String getFanclub_level() {
        return fanclub_level;
    }

    public void setFanclub_level(String fanclub_level) {
        this.fanclub_level = fanclub_level;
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
