/*
 * Holds one reply about stamps as retcode, msg and a DataBean of five values, kept as set with no
 * checks or conversions.
 */
package com.ralbedex.shengmo.bean;

/**
 * The stamps a chat needs (retcode 3001): the wallet's stamps, the three basic stamp counts and sex.
 */
public class DialogStampData {
    /**
     * Compared as an int; when never set it reads 0.
     */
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
         * wallet_stamp is text while the three basic counts are ints, so comparing the wallet
         * against a count needs a parse of this one first.
         */
        private String wallet_stamp;
        /**
         * Each count defaults to 0 when unset, so 0 here cannot tell a missing value from a real
         * zero.
         */
        private int basicstampX;
        private int basicstampY;
        private int basicstampZ;
        /**
         * Text, not an enum; any value is kept.
         */
        private String sex;

        public String getWallet_stamp() {
            return wallet_stamp;
        }

        public void setWallet_stamp(String wallet_stamp) {
            this.wallet_stamp = wallet_stamp;
        }

        public int getBasicstampX() {
            return basicstampX;
        }

        public void setBasicstampX(int basicstampX) {
            this.basicstampX = basicstampX;
        }

        public int getBasicstampY() {
            return basicstampY;
        }

        public void setBasicstampY(int basicstampY) {
            this.basicstampY = basicstampY;
        }

        public int getBasicstampZ() {
            return basicstampZ;
        }

        public void setBasicstampZ(int basicstampZ) {
            this.basicstampZ = basicstampZ;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
