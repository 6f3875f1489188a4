/*
 * Holds a response envelope for a ranked user list: an int retcode, a msg and a list of DataBean
 * rows, each row carrying a user's identity, profile fields and three scores as text. The outer
 * getters and setters hand the list reference through unchanged, so whoever fills the bean with
 * setData and whoever reads it with getData share one list. Every row field is a String, so
 * numeric-looking values such as wealth_val or age must be parsed by the reader.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A popularity ranking: each user with wealth, charm and the count (allnum).
 */
public class RankPopularityData {
    /**
     * Stays 0 until setRetcode is called, so an unfilled bean cannot be told apart from one whose
     * code really was 0.
     */
    private int retcode;
    private String msg;
    /**
     * Null until setData runs; a reader that iterates getData without a null check fails on an
     * unfilled bean.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ranked user; there is no rank field, so the row's position in the list is the only
     * ranking position this class keeps.
     */
    public static class DataBean {
        private String uid;
        private String nickname;
        private String head_pic;
        private String sex;
        private String age;
        private String role;
        /**
         * Kept as text like the other scores; parsing a null or non-numeric value with
         * Integer.parseInt throws NumberFormatException.
         */
        private String wealth_val;
        private String charm_val;
        private String allnum;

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

        public String getAllnum() {
            return allnum;
        }

        public void setAllnum(String allnum) {
            this.allnum = allnum;
        }
    }
}
