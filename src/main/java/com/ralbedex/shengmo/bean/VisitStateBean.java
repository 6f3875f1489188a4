/*
 * Holds a response whose data has one int field, anonymous_visit, with plain accessors.
 */
package com.ralbedex.shengmo.bean;

/**
 * Whether one visits anonymously (data.anonymous_visit is 1).
 */
public class VisitStateBean {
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
         * An int, so an unset value reads 0, and a DataBean never filled looks the same as one set
         * to 0. Only getData() itself can be null.
         */
        private int anonymous_visit;

        public int getAnonymous_visit() {
            return anonymous_visit;
        }

        public void setAnonymous_visit(int anonymous_visit) {
            this.anonymous_visit = anonymous_visit;
        }
    }
}
