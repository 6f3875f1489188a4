/*
 * Holds a response whose data is one flat profile record of seventeen fields. All but onlinestate
 * are Strings, so an unset value reads null. onlinestate is an int and reads 0 when unset, which
 * cannot be told apart from an explicit 0. The getters and setters pass values through unchanged.
 */
package com.ralbedex.shengmo.bean;

/**
 * A user's profile as the chat settings and collections show it.
 */
public class UserInfoBean {
    private int retcode;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String nickname;
        private String head_pic;
        private String sex;
        /**
         * age is text, so parse it before any comparison. Integer.parseInt("25") gives 25, but
         * null or non-digit input throws NumberFormatException.
         */
        private String age;
        private String role;
        private String role_url;
        private String role_frame;
        /**
         * The only primitive field in DataBean, so reading it never throws, even on a bean that
         * was never filled.
         */
        private int onlinestate;
        private String realname;
        /**
         * wealth_val and wealth_val_new, like charm_val and charm_val_new, sit side by side with
         * no link. Setting one leaves the other as it was.
         */
        private String wealth_val;
        private String charm_val;
        private String wealth_val_new;
        private String charm_val_new;
        /**
         * anchor_room_id and anchor_is_live are independent Strings, and nothing here keeps them
         * consistent with each other.
         */
        private String anchor_room_id;
        private String anchor_is_live;
        private String black_val;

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

        public String getWealth_val() {
            return wealth_val;
        }

        public void setWealth_val(String wealth_val) {
            this.wealth_val = wealth_val;
        }

        public String getCharm_val() {
            return charm_val;
        }

        public void setCharm_val(String charm_val) {
            this.charm_val = charm_val;
        }

        public String getWealth_val_new() {
            return wealth_val_new;
        }

        public void setWealth_val_new(String wealth_val_new) {
            this.wealth_val_new = wealth_val_new;
        }

        public String getCharm_val_new() {
            return charm_val_new;
        }

        public void setCharm_val_new(String charm_val_new) {
            this.charm_val_new = charm_val_new;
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

        public String getBlack_val() {
            return black_val;
        }

        public void setBlack_val(String black_val) {
            this.black_val = black_val;
        }
    }
}
