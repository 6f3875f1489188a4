/*
 * A flat holder of eleven string fields: actionType plus anchor and user levels,
 * beans_current_count, hour_ranking, real_watchsum, live title and poster, and the fan-club card,
 * level and status. Every field starts as an empty string, so any field never set reads as empty
 * rather than null.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Cloud data of a "changeInfoAvChatRoom" room message; actionType says which part changed.
 */
public class LiveChangeInfoChatRoom {
    /**
     * The bean holds every field at once and does not clear the others when actionType changes;
     * only actionType tells which of them belong to the message.
     */
    private String actionType = "";
    private String anchor_level = "";
    private String user_level = "";
    /**
     * Counts and rankings are held as strings, not numbers, so a caller that parses them must
     * handle the empty default first.
     */
    private String beans_current_count = "";
    private String hour_ranking = "";
    private String real_watchsum = "";
    private String live_title = "";
    private String live_poster = "";
    /**
     * The three fan-club fields are independent strings; setting one leaves the other two as they
     * were.
     */
    private String fanclub_card = "";
    private String fanclub_level = "";
    private String fanclub_status = "";

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getBeans_current_count() {
        return beans_current_count;
    }

    public void setBeans_current_count(String beans_current_count) {
        this.beans_current_count = beans_current_count;
    }

    public String getHour_ranking() {
        return hour_ranking;
    }

    public void setHour_ranking(String hour_ranking) {
        this.hour_ranking = hour_ranking;
    }

    public String getReal_watchsum() {
        return real_watchsum;
    }

    public void setReal_watchsum(String real_watchsum) {
        this.real_watchsum = real_watchsum;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getLive_poster() {
        return live_poster;
    }

    public void setLive_poster(String live_poster) {
        this.live_poster = live_poster;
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

    public String getFanclub_status() {
        return fanclub_status;
    }

    public void setFanclub_status(String fanclub_status) {
        this.fanclub_status = fanclub_status;
    }
}
