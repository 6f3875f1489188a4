/*
 * Holds a server answer listing the entries of a high-end user's page. retcode and msg give the
 * outcome, and data holds one DataBean per entry, each with fuid, nickname, head picture and
 * introduction text. Only fuid can be set from code; the other three can only be read.
 */
package com.ralbedex.shengmo.eventbus;

import java.util.List;

/**
 * The top matches a high-end user's page lists, each named by fuid.
 */
public class RedWomenIntroData {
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
         * fuid names the user that an entry points to.
         */
        private String fuid;
        private String nickname;
        private String head_pic;
        private String introduce;

        public String getFuid() {
            return fuid;
        }

        public void setFuid(String fuid) {
            this.fuid = fuid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
