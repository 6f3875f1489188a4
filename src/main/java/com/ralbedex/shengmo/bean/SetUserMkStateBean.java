/*
 * Wraps a response whose only payload is a DataBean with one string field, is_hidden_mk, reached
 * via getData().getIs_hidden_mk(); either call returns null if that level was never filled.
 */
package com.ralbedex.shengmo.bean;

/**
 * The contact card's hidden state after it was set (data.is_hidden_mk, "0": shown).
 */
public class SetUserMkStateBean {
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
         * Kept as text, so callers compare strings rather than test a boolean.
         */
        private String is_hidden_mk;

        public String getIs_hidden_mk() {
            return is_hidden_mk;
        }

        public void setIs_hidden_mk(String is_hidden_mk) {
            this.is_hidden_mk = is_hidden_mk;
        }
    }
}
