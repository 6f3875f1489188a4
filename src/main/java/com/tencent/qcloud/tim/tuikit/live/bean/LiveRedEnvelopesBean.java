/*
 * Holds in data a list of DataBean entries that starts as an empty ArrayList, so an unfilled
 * answer reads as no entries, not null; setData stores the caller's list itself, not a copy.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Red envelopes open in a live room.
 */
public class LiveRedEnvelopesBean {
    private java.util.List<DataBean> data = new java.util.ArrayList<>();

    public java.util.List<DataBean> getData() {
        return data;
    }

    public void setData(java.util.List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String head_pic = "";
        private String orderid = "";
        private String nickname = "";
        private String content = "";

        /**
         * No setter exists for orderid, nickname or content, so they keep what they hold at
         * construction, "" by default; head_pic alone has a setter.
         */
        public String getOrderid() {
            return orderid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }
    }
}
