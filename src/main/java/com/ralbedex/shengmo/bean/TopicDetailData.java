/*
 * Wraps a response whose data is one DataBean describing a topic in string fields. The first eight
 * fields, tid through title_desc_switch, have getters and setters. The last four, readtimes,
 * dynamicnum, partaketimes and is_follow, have getters only, so code that builds a DataBean by
 * hand can set the former but not the latter, which then stay null.
 */
package com.ralbedex.shengmo.bean;

/**
 * One topic as its editor shows it: cover, names, descriptions and their switches.
 */
public class TopicDetailData {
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
        private String tid;
        private String title;
        private String pic;
        private String state;
        private String introduce;
        /**
         * Stored apart from introduce itself; the class does not hide or clear the text when this
         * flag changes, so the reader must apply it.
         */
        private String introduce_switch;
        private String title_desc;
        /**
         * Same arrangement for title_desc: the flag and the text are independent fields.
         */
        private String title_desc_switch;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getIntroduce_switch() {
            return introduce_switch;
        }

        public void setIntroduce_switch(String introduce_switch) {
            this.introduce_switch = introduce_switch;
        }

        public String getTitle_desc() {
            return title_desc;
        }

        public void setTitle_desc(String title_desc) {
            this.title_desc = title_desc;
        }

        public String getTitle_desc_switch() {
            return title_desc_switch;
        }

        public void setTitle_desc_switch(String title_desc_switch) {
            this.title_desc_switch = title_desc_switch;
        }
    

        /**
         * Counters as text with no setters; showing them as numbers requires parsing, and null is
         * possible when the field was never filled.
         */
        private String readtimes;
        private String dynamicnum;
        private String partaketimes;
        /**
         * Read-only here as well: nothing in this class can change it once filled, so a caller
         * tracking a follow toggle must hold that state elsewhere.
         */
        private String is_follow;

        public String getReadtimes() {
            return readtimes;
        }

        public String getDynamicnum() {
            return dynamicnum;
        }

        public String getPartaketimes() {
            return partaketimes;
        }

        public String getIs_follow() {
            return is_follow;
        }
    }
}
