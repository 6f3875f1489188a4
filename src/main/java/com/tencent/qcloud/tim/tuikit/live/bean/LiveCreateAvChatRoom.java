/*
 * Holds the data of a room-creation message: time, name colour, anchor and user levels, user_noble
 * and role_url as strings, plus an AnchorInfoBean with hour ranking, live title and poster.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Cloud data of a "createAvChatRoom" room message.
 */
public class LiveCreateAvChatRoom {
    /**
     * time is kept as text; nothing here parses it, so its format is whatever the setter was
     * given.
     */
    private String time = "";
    /**
     * name_color is a string too; a caller that turns it into a colour has to allow for the empty
     * default.
     */
    private String name_color = "";
    private String anchor_level = "";
    private String user_level = "";
    private String user_noble = "";
    private String role_url = "";
    /**
     * The nested anchor_info has no default and stays null until set, unlike the string fields,
     * which start empty.
     */
    private AnchorInfoBean anchor_info;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName_color() {
        return name_color;
    }

    public void setName_color(String name_color) {
        this.name_color = name_color;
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

    public AnchorInfoBean getAnchor_info() {
        return anchor_info;
    }

    public void setAnchor_info(AnchorInfoBean anchor_info) {
        this.anchor_info = anchor_info;
    }

    /**
     * A nested type separate from the AnchorInfoBean in LiveJoinAvChatRoom: this one carries
     * hour_ranking and has no live_time.
     */
    public static class AnchorInfoBean {
        private String hour_ranking = "";
        private String live_title = "";
        private String live_poster = "";

        public String getHour_ranking() {
            return hour_ranking;
        }

        public void setHour_ranking(String hour_ranking) {
            this.hour_ranking = hour_ranking;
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
    }
}
