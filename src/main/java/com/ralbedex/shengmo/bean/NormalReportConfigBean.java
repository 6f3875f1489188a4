/*
 * Wraps a form setup: an int retcode, a msg, and a DataBean with a list of option strings plus one
 * image string. Callers build the choices from the list and compare the image string themselves.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * What a report or appeal form offers: the reasons to pick (option) and whether pictures may be added (image "1").
 */
public class NormalReportConfigBean {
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
         * May be null when unset. An empty list and a null list both leave nothing to choose, but
         * only the null one throws when iterated.
         */
        private List<String> option;
        /**
         * This is a string flag, so test it with equals on the exact text rather than parsing it.
         */
        private String image;

        public List<String> getOption() {
            return option;
        }

        public void setOption(List<String> option) {
            this.option = option;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
