/*
 * Carries a response made of an int retcode, a msg string and a nested DataBean holding
 * phone-number fields and a check_status. Every accessor reads or writes its field directly, with
 * no validation or copying, so whatever a setter receives, including null, is what the getter
 * returns.
 */
package com.ralbedex.shengmo.bean;

public class BindPhoneInfoBean {
    /**
     * A primitive, so it reads 0 until set and can never be null, unlike msg and data.
     */
    private int retcode;
    private String msg;
    /**
     * Null until setData runs, so a chain such as getData().getMobile() throws
     * NullPointerException on a bean whose data was never set.
     */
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
     * Static nested class, so it can be built without an enclosing BindPhoneInfoBean instance.
     */
    public static class DataBean {

        private String mobile_prefix;
        private String often_mobile_prefix;
        private String pw_mobile;
        private String mobile;
        private String often_mobile;
        /**
         * Reads 0 when never set, so an unset status cannot be told apart from an explicit 0.
         */
        private int check_status;
        private String text;

        public String getMobile_prefix() {
            return mobile_prefix;
        }

        public void setMobile_prefix(String mobile_prefix) {
            this.mobile_prefix = mobile_prefix;
        }

        public String getOften_mobile_prefix() {
            return often_mobile_prefix;
        }

        public void setOften_mobile_prefix(String often_mobile_prefix) {
            this.often_mobile_prefix = often_mobile_prefix;
        }

        public String getPw_mobile() {
            return pw_mobile;
        }

        public void setPw_mobile(String pw_mobile) {
            this.pw_mobile = pw_mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOften_mobile() {
            return often_mobile;
        }

        public void setOften_mobile(String often_mobile) {
            this.often_mobile = often_mobile;
        }

        public int getCheck_status() {
            return check_status;
        }

        public void setCheck_status(int check_status) {
            this.check_status = check_status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
