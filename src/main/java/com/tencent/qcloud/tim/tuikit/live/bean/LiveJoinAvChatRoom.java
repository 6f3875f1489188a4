/*
 * Holds the data of a room-join message: fifteen string fields for the user's admin, mute and
 * talking flags, levels, fan-club values, user_noble, role_url, room_token, complete_schedule and
 * manager_link_list, plus two nested objects, anchor_info and pkInfo. Every string field starts
 * empty while both objects start null, so only the objects need a null check.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Cloud data of a "joinAvChatRoom" room message: the joining user's state in the room.
 */
public class LiveJoinAvChatRoom {
    /**
     * showType is stored as given; the bean does not check it against any set of values.
     */
    private String showType = "";
    /**
     * The admin, mute and talking flags are strings, not booleans, so callers test them by
     * comparing text; is_group_admin and is_admin are separate fields and can hold different
     * values.
     */
    private String is_group_admin = "";
    private String setNotalking = "";
    private String is_mute = "";
    private String is_admin = "";
    private String user_level = "";
    private String anchor_level = "";
    private String fanclub_status = "";
    private String fanclub_card = "";
    private String fanclub_level = "";
    private String user_noble = "";
    private String role_url = "";
    /**
     * room_token is only stored and returned here; nothing in this class uses or changes it.
     */
    private String room_token = "";
    private String complete_schedule = "";
    /**
     * manager_link_list holds one String, not a list; any splitting into entries is up to the
     * caller.
     */
    private String manager_link_list = "";
    private AnchorInfoBean anchor_info;
    /**
     * pkInfo, like anchor_info, has no default and is null until a setter stores it.
     */
    private PkInfoBean pkInfo;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getIs_group_admin() {
        return is_group_admin;
    }

    public void setIs_group_admin(String is_group_admin) {
        this.is_group_admin = is_group_admin;
    }

    public String getSetNotalking() {
        return setNotalking;
    }

    public void setSetNotalking(String setNotalking) {
        this.setNotalking = setNotalking;
    }

    public String getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(String is_mute) {
        this.is_mute = is_mute;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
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

    public String getRoom_token() {
        return room_token;
    }

    public void setRoom_token(String room_token) {
        this.room_token = room_token;
    }

    public String getComplete_schedule() {
        return complete_schedule;
    }

    public void setComplete_schedule(String complete_schedule) {
        this.complete_schedule = complete_schedule;
    }

    public String getManager_link_list() {
        return manager_link_list;
    }

    public void setManager_link_list(String manager_link_list) {
        this.manager_link_list = manager_link_list;
    }

    public AnchorInfoBean getAnchor_info() {
        return anchor_info;
    }

    public void setAnchor_info(AnchorInfoBean anchor_info) {
        this.anchor_info = anchor_info;
    }

    /**
     * Can return null, so check before reading its fields.
     */
    public PkInfoBean getPkInfo() {
        return pkInfo;
    }

    public void setPkInfo(PkInfoBean pkInfo) {
        this.pkInfo = pkInfo;
    }

    /**
     * This AnchorInfoBean is its own nested type, distinct from the one in LiveCreateAvChatRoom:
     * it has live_time in place of hour_ranking, so the two cannot be assigned to each other.
     */
    public static class AnchorInfoBean {
        private String live_title = "";
        private String live_poster = "";
        /**
         * live_time is text, and its format is whatever was stored.
         */
        private String live_time = "";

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

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }
    }
}
