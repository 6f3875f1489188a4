/*
 * Carries a status code, a message and one DataBean holding a single String, each stored and
 * returned unchanged with no checks.
 */
package com.ralbedex.shengmo.bean;

/**
 * The font size of a live room's messages (data.live_font_size).
 */
public class LiveTextSizeBean {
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
         * The size is text; a caller applying it must parse it into a number and pick its own
         * fallback for null or bad input, as this class gives none.
         */
        private String live_font_size;

        public String getLive_font_size() {
            return live_font_size;
        }

        public void setLive_font_size(String live_font_size) {
            this.live_font_size = live_font_size;
        }
    }
}
