/*
 * Holds a response whose data carries two String counters, zd_card and td_card, each read and
 * written on its own.
 */
package com.ralbedex.shengmo.bean;

/**
 * The user's topping cards left (zd_card).
 */
public class UserWalletInfoBean {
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
         * Both counters are Strings, so a reader wanting a number must parse. A never-set field is
         * null, and Integer.parseInt(null) throws NumberFormatException.
         */
        private String zd_card;
        private String td_card;

        public String getZd_card() {
            return zd_card;
        }

        public void setZd_card(String zd_card) {
            this.zd_card = zd_card;
        }

        public String getTd_card() {
            return td_card;
        }

        public void setTd_card(String td_card) {
            this.td_card = td_card;
        }
    }
}
