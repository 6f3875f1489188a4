/*
 * Holds a reply listing DataBean rows, each a uid and a picture address as Strings, beside a
 * numeric code and message.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The users of the call list: data holds each one, named by uid.
 */
public class CallUserBean {
    private int retcode;
    private String msg;
    /**
     * The same list reference goes in and out with no copy, so a caller that changes it changes
     * this object's data.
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

    public static class DataBean {
        /**
         * A String, so comparing two uids needs equals; == compares references.
         */
        private String uid;
        private String head_pic;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }
    }
}
