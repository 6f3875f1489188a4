/*
 * Holds a reply listing DataBean rows, each a content text and an addtime String, beside a numeric
 * code and message.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of entrance-effect purchase records.
 */
public class CarRecordModel {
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

    /**
     * Both fields have getters only, so Java code can read but not assign them; they stay null
     * unless filled some other way.
     */
    public static class DataBean {
        private String content;
        private String addtime;

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
