/*
 * Wraps a response whose data is one DataBean with the name, image, price and count of a gift, all
 * strings and all null until set. Unlike the entries of SynthesisGiftBean, this DataBean has no
 * gift_id and no animation field, so code that needs those cannot take them from here.
 */
package com.ralbedex.shengmo.bean;

/**
 * The gift a chip exchange (synthesis) gave, and how many.
 */
public class SynthesisResultBean {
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
        private String gift_name;
        private String gift_image;
        private String gift_beans;
        /**
         * Text count; parse it before doing arithmetic, as null or non-numeric text makes
         * Integer.parseInt throw.
         */
        private String num;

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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
