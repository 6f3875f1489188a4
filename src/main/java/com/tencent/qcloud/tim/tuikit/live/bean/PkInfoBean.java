package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * State of an anchor PK: whether one runs and who the other anchor is.
 */
public class PkInfoBean {
    private int is_pk;
    private OtherBean other;

    public int getIs_pk() {
        return is_pk;
    }

    public void setIs_pk(int is_pk) {
        this.is_pk = is_pk;
    }

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public static class OtherBean {
        private String uid = "";

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
