/*
 * Holds a response whose data has a single String field, svip, with plain accessors.
 */
package com.ralbedex.shengmo.bean;

/**
 * The signed-in user's own state as the share screens read it: svip.
 */
public class VipAndVolunteerData {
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
         * Reads null until set. Putting a literal first in the comparison, as in
         * literal.equals(getSvip()), avoids a NullPointerException.
         */
        private String svip;

        public String getSvip() {
            return svip;
        }

        public void setSvip(String svip) {
            this.svip = svip;
        }
    }
}
