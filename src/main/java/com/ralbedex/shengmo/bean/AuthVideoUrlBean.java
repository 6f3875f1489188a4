/*
 * Holds a reply whose data wraps a single String, playurl, beside a numeric code and message.
 */
package com.ralbedex.shengmo.bean;

/**
 * The address of a user's authentication video (data.playurl).
 */
public class AuthVideoUrlBean {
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

    /**
     * data is null until set, so getData().getPlayurl() on an unfilled reply throws
     * NullPointerException.
     */
    public static class DataBean {
        private String playurl;

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }
    }
}
