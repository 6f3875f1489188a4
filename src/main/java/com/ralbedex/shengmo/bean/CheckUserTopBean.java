/*
 * Holds a reply whose data wraps one String flag, is_top_user, beside a numeric code and message.
 */
package com.ralbedex.shengmo.bean;

/**
 * Whether the signed-in user is a top (high-end) user: data.is_top_user is "1".
 */
public class CheckUserTopBean {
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
         * A String, not a boolean; compare it as CONSTANT.equals(value), so a null flag gives
         * false instead of throwing NullPointerException.
         */
        private String is_top_user;

        public String getIs_top_user() {
            return is_top_user;
        }

        public void setIs_top_user(String is_top_user) {
            this.is_top_user = is_top_user;
        }
    }
}
