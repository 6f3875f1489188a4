/*
 * Holds a reply listing DataBean rows of three String fields, two descriptions and a time, beside
 * a numeric code and message.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of purchase records: what was bought, when, and what it gave.
 */
public class BuyRecordBean {
    private int retcode;
    private String msg;
    /**
     * A null list is returned as it is, so iterating getData() without a check throws
     * NullPointerException.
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
        private String history_desc;
        /**
         * Kept as the String it was given with no parsing into a date, so any comparison of it
         * compares text, not time.
         */
        private String add_time;
        private String bag_times_desc;

        public String getHistory_desc() {
            return history_desc;
        }

        public void setHistory_desc(String history_desc) {
            this.history_desc = history_desc;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getBag_times_desc() {
            return bag_times_desc;
        }

        public void setBag_times_desc(String bag_times_desc) {
            this.bag_times_desc = bag_times_desc;
        }
    }
}
