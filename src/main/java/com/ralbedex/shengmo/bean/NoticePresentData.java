/*
 * Holds a feed of notices. Unlike the other wrappers in this package, data here is a List of
 * DataBean rather than one object, so an empty feed may arrive as an empty list or as null. Each
 * DataBean is a flat record of eleven strings covering two people, a gift, amounts, a source type,
 * an HTML fragment and a time. No method here orders, filters or formats the records.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The public-screen notices of gifts, red bags and VIPs: who (nickname, head_pic) gave what to whom
 * (fnickname, fhead_pic), when.
 */
public class NoticePresentData {
    private int retcode;
    private String msg;
    /**
     * Because this is a list rather than a single object, callers loop over getData() and must
     * check it for null first.
     */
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
        private String nickname;
        private String head_pic;
        private String fnickname;
        private String fhead_pic;
        private String gift_name;
        private String gift_image;
        private String beans;
        /**
         * beans and num are strings. A num of "2" needs Integer.parseInt before any
         * multiplication, and null throws NumberFormatException.
         */
        private String num;
        /**
         * source_type is text and should be compared with equals. The values it can take are not
         * listed in this class.
         */
        private String source_type;
        /**
         * content_html holds markup as a plain string. It must go through an HTML parser before
         * display, or the tags show up as literal text.
         */
        private String content_html;
        /**
         * addtime is text whose format this class does not fix, so parse it only in the form the
         * caller expects.
         */
        private String addtime;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getFnickname() {
            return fnickname;
        }

        public void setFnickname(String fnickname) {
            this.fnickname = fnickname;
        }

        public String getFhead_pic() {
            return fhead_pic;
        }

        public void setFhead_pic(String fhead_pic) {
            this.fhead_pic = fhead_pic;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_image() {
            return gift_image;
        }

        public void setGift_image(String gift_image) {
            this.gift_image = gift_image;
        }

        public String getBeans() {
            return beans;
        }

        public void setBeans(String beans) {
            this.beans = beans;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public String getContent_html() {
            return content_html;
        }

        public void setContent_html(String content_html) {
            this.content_html = content_html;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
