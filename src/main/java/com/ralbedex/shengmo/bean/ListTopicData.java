/*
 * Carries a topic response as a status code, a message and rows of tid and title, all stored and
 * returned unchanged through plain getters and setters.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of topics, each with its tid and title.
 */
public class ListTopicData {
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
        /**
         * tid is text, not a number, so two ids compare as strings: "10" sorts before "9" under
         * String order.
         */
        private String tid;
        private String title;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
