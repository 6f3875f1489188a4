/*
 * Wraps retcode and msg beside a list of HighUserBean entries. The fields are mutable and are
 * returned exactly as stored, and an unset list reads as null.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of high-end users.
 */
public class HighBeanModel {
    private int retcode;
    private String msg;
    private List<HighUserBean> data;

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

    public List<HighUserBean> getData() {
        return data;
    }

    public void setData(List<HighUserBean> data) {
        this.data = data;
    }
}
