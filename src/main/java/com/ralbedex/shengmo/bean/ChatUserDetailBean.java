/*
 * Carries a response of retcode, msg and a nested DataBean with call, live, role and follow state.
 * The nested fields mix String flags, two int codes documented in the comment above them, and two
 * Strings that start empty rather than null. Accessors store and return values as given.
 */
package com.ralbedex.shengmo.bean;

public class ChatUserDetailBean {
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

        /**
         * role_type : 0无角色  1是跟TA  角色  2是TA跟我  角色  3互为角色
         * follow_state : 0 未关注 1是相互关注 2是 我 ->关注 3.是 我<-被关注
         */

        private String call_status;
        /**
         * These flags are Strings, not booleans, so callers must compare them as text and guard
         * against null, which each holds until set.
         */
        private String is_anchor;
        private String is_live;
        private String live_chat_status;
        private String is_likeliar;
        /**
         * Defaults to 0 when never set, which coincides with the no-role code listed above, so an
         * unset bean reads as having no role.
         */
        private int role_type;
        /**
         * Likewise defaults to 0, the not-followed code, when never set.
         */
        private int follow_state;
        /**
         * role_url and fgroups start as empty strings, so their getters return "" rather than null
         * unless a setter is given null; the other String fields start as null.
         */
        private String role_url ="";
        private String fgroups="";

        public String getFgroups() {
            return fgroups;
        }

        public void setFgroups(String fgroups) {
            this.fgroups = fgroups;
        }

        public String getRole_url() {
            return role_url;
        }

        public void setRole_url(String role_url) {
            this.role_url = role_url;
        }

        public String getCall_status() {
            return call_status;
        }

        public void setCall_status(String call_status) {
            this.call_status = call_status;
        }

        public String getIs_anchor() {
            return is_anchor;
        }

        public void setIs_anchor(String is_anchor) {
            this.is_anchor = is_anchor;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getLive_chat_status() {
            return live_chat_status;
        }

        public void setLive_chat_status(String live_chat_status) {
            this.live_chat_status = live_chat_status;
        }

        public String getIs_likeliar() {
            return is_likeliar;
        }

        public void setIs_likeliar(String is_likeliar) {
            this.is_likeliar = is_likeliar;
        }

        public int getRole_type() {
            return role_type;
        }

        public void setRole_type(int role_type) {
            this.role_type = role_type;
        }

        public int getFollow_state() {
            return follow_state;
        }

        public void setFollow_state(int follow_state) {
            this.follow_state = follow_state;
        }

    }
}
