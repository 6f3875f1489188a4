/*
 * Holds a reply of retcode, msg and a data object with a single field, chatstatus, which has a
 * getter and setter.
 */
package com.ralbedex.shengmo.bean;

/**
 * The user's states as the home page stores them (chatstatus: may chat).
 */
public class AllUserStates {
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
         * Kept as a String, so callers compare it as text rather than as a number.
         */
        private String chatstatus;

        public String getChatstatus() {
            return chatstatus;
        }

        public void setChatstatus(String chatstatus) {
            this.chatstatus = chatstatus;
        }
    }
}
