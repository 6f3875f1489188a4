package com.ralbedex.shengmo.bean;

/**
 * The answer to setting a remark name: its retcode and message.
 */
public class SetMarkNameData {
    private int retcode;
    private String msg;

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
}
