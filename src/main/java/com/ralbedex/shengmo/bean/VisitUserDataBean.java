/*
 * Holds a server answer that lists visit rows. retcode and msg give the outcome, and data holds
 * one VisitUserBean per visitor or visited user, with uid, head picture, nickname and visit time.
 * All values stay strings as the answer gives them; nickname and visit_time have getters only.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of the users who visited (or were visited).
 */
public class VisitUserDataBean {
    private int retcode;
    private String msg;
    private List<VisitUserBean> data;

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

    public List<VisitUserBean> getData() {
        return data;
    }

    public void setData(List<VisitUserBean> data) {
        this.data = data;
    }

    public static class VisitUserBean {
        /**
         * uid names the user of the row, and head_pic is the picture address shown for them.
         */
        private String uid;
        private String head_pic;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        /** The visitor's name and when the visit was (the visit lists' rows). */
        private String nickname;
        private String visit_time;

        public String getNickname() {
            return nickname;
        }

        public String getVisit_time() {
            return visit_time;
        }
    }
}
