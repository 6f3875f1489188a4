/*
 * Wraps one result: an int retcode, a msg, and a DataBean with a single string, to_room_id.
 * Callers read getData().getTo_room_id() after checking data for null.
 */
package com.ralbedex.shengmo.bean;

/**
 * The room the anchor is to connect to for a PK (data.to_room_id).
 */
public class PkTokenBean {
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
         * Stays null until set, so test it before using it as a connection target.
         */
        private String to_room_id;

        public String getTo_room_id() {
            return to_room_id;
        }

        public void setTo_room_id(String to_room_id) {
            this.to_room_id = to_room_id;
        }
    }
}
