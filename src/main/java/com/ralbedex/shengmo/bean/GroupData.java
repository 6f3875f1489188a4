/*
 * Carries a response with a status code, a message and a list of group entries. Each entry holds
 * ids, name, picture, introduction, member fields, a claim field and a distance. Every entry field
 * is a string stored and returned unchanged, so any count, comparison or arithmetic is done by
 * callers after parsing.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of groups: each with its ids, name, picture, members and introduction.
 */
public class GroupData {
    private int retcode;
    private String msg;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Two separate ids are kept; nothing here derives one from the other or checks that they
         * refer to the same group.
         */
        private String gid;
        private String im_gid;
        /**
         * A third id-like string, stored apart from gid and im_gid.
         */
        private String group_num;
        private String groupname;
        private String group_pic;
        private String introduce;
        /**
         * Both member fields are text, so comparing them as strings misorders numbers of different
         * length: "9".compareTo("10") is positive because '9' sorts after '1'. Parse them before
         * comparing.
         */
        private String member;
        private String max_member;
        /**
         * Stored as text; its allowed values are not checked here.
         */
        private String is_claim;
        /**
         * Text as given; this class does no unit conversion or rounding.
         */
        private String distance;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getIm_gid() {
            return im_gid;
        }

        public void setIm_gid(String im_gid) {
            this.im_gid = im_gid;
        }

        public String getGroup_num() {
            return group_num;
        }

        public void setGroup_num(String group_num) {
            this.group_num = group_num;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public String getGroup_pic() {
            return group_pic;
        }

        public void setGroup_pic(String group_pic) {
            this.group_pic = group_pic;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public String getMax_member() {
            return max_member;
        }

        public void setMax_member(String max_member) {
            this.max_member = max_member;
        }

        public String getIs_claim() {
            return is_claim;
        }

        public void setIs_claim(String is_claim) {
            this.is_claim = is_claim;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
