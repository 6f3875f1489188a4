/*
 * Carries a ranking response as a status code, a message and a list of rows; each row holds an
 * anchor_uid plus a nickname, head_pic and content.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A ranking of linked (called) anchors, each named by anchor_uid.
 */
public class LinkRankBean {
    private int retcode;
    private String msg;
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
        private String anchor_uid;

        public String getAnchor_uid() {
            return anchor_uid;
        }

        public void setAnchor_uid(String anchor_uid) {
            this.anchor_uid = anchor_uid;
        }

        /**
         * Unlike anchor_uid, these three fields have getters but no setters, so code outside the
         * class cannot assign them; they stay null unless filled by direct field access.
         */
        private String nickname;
        private String head_pic;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getContent() {
            return content;
        }
    }
}
