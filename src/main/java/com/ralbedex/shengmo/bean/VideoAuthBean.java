/*
 * Holds a response whose data has three Strings and a list of Strings, all passed through their
 * accessors unchanged.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The user's video authentication: its status, who may see it (show_type), the tips and the text to read.
 */
public class VideoAuthBean {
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
         * status and show_type are text codes, so compare them with equals, not ==.
         */
        private String status;
        private String show_type;
        private String video_tips;
        /**
         * A list of lines rather than one String. It is null if never set, so check it before
         * joining or iterating. getRead_text returns the stored list itself.
         */
        private List<String> read_text;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getVideo_tips() {
            return video_tips;
        }

        public void setVideo_tips(String video_tips) {
            this.video_tips = video_tips;
        }

        public List<String> getRead_text() {
            return read_text;
        }

        public void setRead_text(List<String> read_text) {
            this.read_text = read_text;
        }
    }
}
