/*
 * Wraps ten text fields about a room and its anchor in DataBean, reached through getData(). The
 * outer data field has no initializer, so it is null until set; each DataBean field starts as ""
 * and stays text, counts and states included, with no parsing done here.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Live room and anchor information, as the server answers it.
 */
public class LiveRoomInfo {
    /**
     * Null until setData or a reader assigns it; check getData() before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid = "";
        private String nickname = "";
        private String head_pic = "";
        private String sex = "";
        private String role = "";
        /**
         * age, watchsum and beans_current_count are text; a caller that makes numbers of them must
         * handle "", on which Integer.parseInt throws NumberFormatException.
         */
        private String age = "";
        private String watchsum = "";
        private String follow_state = "";
        private String beans_current_count = "";
        private String live_title = "";

        public String getUid() {
            return uid;
        }

        /**
         * Stores the value as given, null included, with no check; the same holds for every setter
         * in DataBean.
         */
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

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getWatchsum() {
            return watchsum;
        }

        public void setWatchsum(String watchsum) {
            this.watchsum = watchsum;
        }

        public String getFollow_state() {
            return follow_state;
        }

        public void setFollow_state(String follow_state) {
            this.follow_state = follow_state;
        }

        public String getBeans_current_count() {
            return beans_current_count;
        }

        public void setBeans_current_count(String beans_current_count) {
            this.beans_current_count = beans_current_count;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }
    }
}
