/*
 * Carries one user's state in a live room as a status code, a message and a single DataBean rather
 * than a list; each status is a separate String field stored and returned as set, and this class
 * neither reads nor combines them.
 */
package com.ralbedex.shengmo.bean;

/**
 * What a live room's manager may do to a user: the user's role and the recommend, anchor, info and
 * prohibition states.
 */
public class LiveAnchorStateBean {
    private int retcode;
    private String msg;
    /**
     * data is one object with no default, so getData returns null until set, and a caller reading
     * a status must check it first.
     */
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
        /**
         * All six fields are text; the class keeps no list of allowed values, so any string the
         * source gives, null included, passes through to the caller unchanged.
         */
        private String uid;
        private String role;
        private String recommend_status;
        private String anchor_status;
        private String live_info_status;
        private String prohibition_status;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getRecommend_status() {
            return recommend_status;
        }

        public void setRecommend_status(String recommend_status) {
            this.recommend_status = recommend_status;
        }

        public String getAnchor_status() {
            return anchor_status;
        }

        public void setAnchor_status(String anchor_status) {
            this.anchor_status = anchor_status;
        }

        public String getLive_info_status() {
            return live_info_status;
        }

        public void setLive_info_status(String live_info_status) {
            this.live_info_status = live_info_status;
        }

        public String getProhibition_status() {
            return prohibition_status;
        }

        public void setProhibition_status(String prohibition_status) {
            this.prohibition_status = prohibition_status;
        }
    }
}
