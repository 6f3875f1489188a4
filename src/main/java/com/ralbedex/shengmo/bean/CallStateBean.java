/*
 * Holds a reply whose data wraps one int, state.
 */
package com.ralbedex.shengmo.bean;

/**
 * The state of a call with a user (data.state 1: calling).
 */
public class CallStateBean {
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
         * An int that defaults to 0 when never set, so an absent state reads as 0 and cannot be
         * told apart from a sent 0.
         */
        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
