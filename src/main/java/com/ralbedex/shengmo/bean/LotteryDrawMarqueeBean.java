/*
 * Carries a status code, a message and one DataBean whose only field is a list of plain strings,
 * stored and returned as given.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The marquee lines of draws and boxes (msgData).
 */
public class LotteryDrawMarqueeBean {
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
        /**
         * The list is kept by reference with no copy and no default, so getMsgData returns null
         * until set.
         */
        private List<String> msgData;

        public List<String> getMsgData() {
            return msgData;
        }

        public void setMsgData(List<String> msgData) {
            this.msgData = msgData;
        }
    }
}
