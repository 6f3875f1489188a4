/*
 * Holds a reply made of a numeric code, a message and one nested DataBean with two String fields,
 * and runs no logic of its own.
 */
package com.ralbedex.shengmo.bean;

/**
 * The newest version of the app (user_version) and where to download it (down_url).
 */
public class AppUpdateBean {
    /**
     * Defaults to 0 until set, so an unfilled instance reads the same as one given code 0.
     */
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

    /**
     * Both fields are Strings, so a caller must parse a version before comparing it; each starts
     * null.
     */
    public static class DataBean {
        private String user_version;
        private String down_url;

        public String getUser_version() {
            return user_version;
        }

        public void setUser_version(String user_version) {
            this.user_version = user_version;
        }

        public String getDown_url() {
            return down_url;
        }

        public void setDown_url(String down_url) {
            this.down_url = down_url;
        }
    }
}
