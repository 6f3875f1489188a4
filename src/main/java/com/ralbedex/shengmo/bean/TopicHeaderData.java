/*
 * Wraps a response whose data is a list of DataBean entries, each with a tid, a title, two text
 * fields and an is_admin flag, all strings. getData returns the stored list itself, so sorting or
 * filtering it in place changes what every holder of this bean sees.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The topics offered as labels and lists: each with its tid, title, descriptions and admin flag.
 */
public class TopicHeaderData {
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
        private String tid;
        private String title;
        /**
         * The names differ from TopicDetailData, which keeps similar text as title_desc and
         * introduce; mapping one type to the other means pairing these names by hand.
         */
        private String topic_title_desc;
        private String topic_introduce;
        /**
         * A string flag compared as text; null when never set.
         */
        private String is_admin;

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

        public String getTopic_title_desc() {
            return topic_title_desc;
        }

        public void setTopic_title_desc(String topic_title_desc) {
            this.topic_title_desc = topic_title_desc;
        }

        public String getTopic_introduce() {
            return topic_introduce;
        }

        public void setTopic_introduce(String topic_introduce) {
            this.topic_introduce = topic_introduce;
        }

        public String getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(String is_admin) {
            this.is_admin = is_admin;
        }
    }
}
