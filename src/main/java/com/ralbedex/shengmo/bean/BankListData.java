/*
 * Holds a reply listing DataBean rows of four String fields each, beside a numeric code and a
 * message; it only stores and returns values.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The user's withdrawal accounts: name, bank, account number and state.
 */
public class BankListData {
    private int retcode;
    private String msg;
    /**
     * The getter and setter pass the same list reference, with no copy and no null check.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field starts null; pay_status is a String rather than a number or enum, so callers
     * compare its text.
     */
    public static class DataBean {
        private String realname;
        private String bankname;
        /**
         * Kept as text, which also keeps any leading zeros that a number type would drop.
         */
        private String bankcard;
        private String pay_status;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }
    }
}
