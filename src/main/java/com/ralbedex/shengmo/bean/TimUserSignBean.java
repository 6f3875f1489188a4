/*
 * Wraps a response whose data is one DataBean pairing a uid with a t_sign string. The two are
 * stored independently, so nothing here checks that the signature belongs to that uid.
 */
package com.ralbedex.shengmo.bean;

/**
 * The IM sign-in of the user: uid and the signature (t_sign).
 */
public class TimUserSignBean {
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
        private String uid;
        /**
         * Returned exactly as stored, with no expiry or format check in this class.
         */
        private String t_sign;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getT_sign() {
            return t_sign;
        }

        public void setT_sign(String t_sign) {
            this.t_sign = t_sign;
        }
    }
}
