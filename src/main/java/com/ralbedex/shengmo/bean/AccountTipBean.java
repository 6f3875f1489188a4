/*
 * Holds a reply of retcode, msg and a data object with two texts, cancel_text and recover_text,
 * each with a getter and setter.
 */
package com.ralbedex.shengmo.bean;

/**
 * The texts shown before cancelling or recovering an account.
 */
public class AccountTipBean {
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
     * If the reply has no data, getData returns null, so reading either text needs a null check
     * first.
     */
    public static class DataBean {
        private String cancel_text;
        private String recover_text;

        public String getCancel_text() {
            return cancel_text;
        }

        public void setCancel_text(String cancel_text) {
            this.cancel_text = cancel_text;
        }

        public String getRecover_text() {
            return recover_text;
        }

        public void setRecover_text(String recover_text) {
            this.recover_text = recover_text;
        }
    }
}
