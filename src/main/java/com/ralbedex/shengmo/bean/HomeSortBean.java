/*
 * Wraps retcode and msg beside a DataBean whose list holds the kind codes as strings in display
 * order. The list position is the order, so the list must not be re-sorted, and getList() may
 * return null.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The order the VIP kinds are shown in (data.list, codes "1" to "3").
 */
public class HomeSortBean {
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
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
