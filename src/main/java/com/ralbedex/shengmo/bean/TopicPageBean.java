/*
 * Wraps a response whose data is a list of DataBean entries, each a pid and pname pair held as
 * strings. The list keeps the order it was given in, and setData and getData pass the same
 * reference through.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The circles (topic pages) a topic list is split into: each with its pid and name.
 */
public class TopicPageBean {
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
         * A string id with no numeric ordering, so sorting by pid is lexical and places "10"
         * before "9".
         */
        private String pid;
        private String pname;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }
}
