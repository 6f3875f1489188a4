/*
 * Carries a response with a status code, a message and a list of entries, each pairing a month
 * string with a date_month string.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The months a gift wall ranking can be shown for: each with its title (month) and key (date_month).
 */
public class GiftWallMonthRankBean {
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
         * The two strings are stored independently; nothing keeps them consistent or parses either
         * as a date.
         */
        private String month;
        private String date_month;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDate_month() {
            return date_month;
        }

        public void setDate_month(String date_month) {
            this.date_month = date_month;
        }
    }
}
