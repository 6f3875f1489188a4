/*
 * Wraps a response whose data is one DataBean describing a completed gift send, with every value,
 * including gift_beans and wallet, held as a String. A caller reads getData() and then the field
 * it needs. Nothing here converts, validates or links the fields, so for instance wallet is not
 * computed from gift_beans and must be taken as given.
 */
package com.ralbedex.shengmo.bean;

/**
 * The gift just sent: its order id, name, price, picture and animations.
 */
public class SendGiftResultBean {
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
        private String orderid;
        private String gift_id;
        private String gift_name;
        private String gift_image;
        /**
         * Text, not a number: arithmetic needs parsing first, and Integer.parseInt throws on null
         * or non-digit input.
         */
        private String gift_beans;
        /**
         * Two separate animation references are kept side by side and the class does not choose
         * between them, so a caller that plays animations decides which one to use and what to do
         * when a field is null.
         */
        private String gift_lottieurl;
        private String gift_svgaurl;
        /**
         * Stored apart from the gift fields; updating it leaves gift_beans untouched and vice
         * versa.
         */
        private String wallet;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_image() {
            return gift_image;
        }

        public void setGift_image(String gift_image) {
            this.gift_image = gift_image;
        }

        public String getGift_beans() {
            return gift_beans;
        }

        public void setGift_beans(String gift_beans) {
            this.gift_beans = gift_beans;
        }

        public String getGift_lottieurl() {
            return gift_lottieurl;
        }

        public void setGift_lottieurl(String gift_lottieurl) {
            this.gift_lottieurl = gift_lottieurl;
        }

        public String getGift_svgaurl() {
            return gift_svgaurl;
        }

        public void setGift_svgaurl(String gift_svgaurl) {
            this.gift_svgaurl = gift_svgaurl;
        }

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }
    }
}
