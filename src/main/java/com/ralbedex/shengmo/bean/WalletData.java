/*
 * Holds a server answer with the wallet's two balances. retcode and msg give the outcome, and data
 * holds wallet (the beans) and star_times. Both balances stay strings, so a screen that counts
 * with them has to parse them first.
 */
package com.ralbedex.shengmo.bean;

/**
 * The wallet's balances: wallet (beans) and star_times.
 */
public class WalletData {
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
         * Each balance is kept as the server wrote it, with no parsing and no default.
         */
        private String wallet;
        private String star_times;

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getStar_times() {
            return star_times;
        }

        public void setStar_times(String star_times) {
            this.star_times = star_times;
        }
    }
}
