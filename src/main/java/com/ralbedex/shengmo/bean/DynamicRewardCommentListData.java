/*
 * Carries one response made of a status code, a message and a list of user entries. The outer
 * class holds the list, and each nested DataBean holds one user's profile fields, levels, a time
 * string and a text line. The classes only store and return values: nothing is validated, parsed
 * or computed, so every field keeps whatever was last set. Until then, reference fields are null
 * and int fields are 0. Readers go from getData to each entry and then to its getters, and should
 * expect a null list or null fields.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The users who rewarded a comment or exposed a dynamic, each with their profile fields and text.
 */
public class DynamicRewardCommentListData {
    /**
     * Stays 0 when never set, so callers cannot tell an unset code from a code of 0.
     */
    private int retcode;
    /**
     * May be null; nothing here fills in a default message.
     */
    private String msg;
    /**
     * Null until setData is called, and it may also hold an empty list, so callers iterating it
     * must check both cases.
     */
    private List<DataBean> data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * every holder of this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given reference as it is, without copying, so later changes to that list show up
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One user entry; its fields are independent and none is derived from another.
     */
    public static class DataBean {
        private String uid;
        private String nickname;
        private String head_pic;
        private String sex;
        /**
         * Held as text even where it reads as a number, so a caller wanting arithmetic must parse
         * it and handle null or non-numeric text.
         */
        private String age;
        private String role;
        private String role_url;
        private String role_frame;
        /**
         * The only int field in the entry, so it reads 0 when unset while every other field reads
         * null.
         */
        private int onlinestate;
        private String realname;
        private String realids;
        private String video_auth_status;
        /**
         * The charm and wealth values sit beside their _switch fields only by name; no getter here
         * consults a switch before returning a value.
         */
        private String charm_val;
        private String charm_val_switch;
        private String wealth_val;
        private String wealth_val_switch;
        /**
         * Both anchor fields are plain strings, so any test on them is a text comparison done by
         * the caller.
         */
        private String anchor_room_id;
        private String anchor_is_live;
        private String user_level;
        private String anchor_level;
        /**
         * Already a string, so this class does no date formatting or time-zone handling; callers
         * show it as given.
         */
        private String add_time_str;
        /**
         * Free text for the entry, returned unchanged.
         */
        private String text;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getRole_url() {
            return role_url;
        }

        public void setRole_url(String role_url) {
            this.role_url = role_url;
        }

        public String getRole_frame() {
            return role_frame;
        }

        public void setRole_frame(String role_frame) {
            this.role_frame = role_frame;
        }

        /**
         * Returns the primitive directly, so it can never yield null.
         */
        public int getOnlinestate() {
            return onlinestate;
        }

        public void setOnlinestate(int onlinestate) {
            this.onlinestate = onlinestate;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getRealids() {
            return realids;
        }

        public void setRealids(String realids) {
            this.realids = realids;
        }

        public String getVideo_auth_status() {
            return video_auth_status;
        }

        public void setVideo_auth_status(String video_auth_status) {
            this.video_auth_status = video_auth_status;
        }

        public String getCharm_val() {
            return charm_val;
        }

        public void setCharm_val(String charm_val) {
            this.charm_val = charm_val;
        }

        public String getCharm_val_switch() {
            return charm_val_switch;
        }

        public void setCharm_val_switch(String charm_val_switch) {
            this.charm_val_switch = charm_val_switch;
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

        public String getAnchor_room_id() {
            return anchor_room_id;
        }

        public void setAnchor_room_id(String anchor_room_id) {
            this.anchor_room_id = anchor_room_id;
        }

        public String getAnchor_is_live() {
            return anchor_is_live;
        }

        public void setAnchor_is_live(String anchor_is_live) {
            this.anchor_is_live = anchor_is_live;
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

        public String getAdd_time_str() {
            return add_time_str;
        }

        public void setAdd_time_str(String add_time_str) {
            this.add_time_str = add_time_str;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
