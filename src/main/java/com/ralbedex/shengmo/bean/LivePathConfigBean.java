/*
 * Holds one response with a status code, a message and a DataBean of a single String field, each
 * stored and returned unchanged.
 */
package com.ralbedex.shengmo.bean;

/**
 * Which live engine an anchor's room runs on (data.live_type "1" or "2").
 */
public class LivePathConfigBean {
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
         * live_type is text, so a caller matching it compares strings such as "1" and "2", not
         * ints; any other value or null passes through untouched.
         */
        private String live_type;

        public String getLive_type() {
            return live_type;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }
    }
}
