/*
 * Carries a response whose data is a list of DataBean entries, each holding bag id, name, count,
 * description, beans, URL and mark strings. Every DataBean String starts as "", so getters on a
 * fresh entry return empty text instead of null, while the outer fields start as 0 or null.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

public class GoodsBean {
    private int retcode;
    private String msg;
    /**
     * Null until setData runs, not an empty list; setData keeps the caller's list itself, so later
     * changes to it show through getData.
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

    /**
     * All eleven String fields are initialised to "", so an entry built and never filled returns
     * "" from each getter; only passing null to a setter makes one null.
     */
    public static class DataBean {
        private String bag_id = "";
        private String bag_name = "";
        /**
         * Counts such as bag_num are kept as text; Integer.parseInt throws NumberFormatException
         * for any non-numeric text, so numeric use needs a guard.
         */
        private String bag_num = "";
        private String bag_total_jg = "";
        private String bag_total_desc = "";
        private String bag_discount_desc = "";
        private String bag_average_desc = "";
        private String bag_original_desc="";
        private String bag_beans="";
        private String zf_url="";

        /**
         * bag_mark is declared apart from the other fields and its accessors come first; placement
         * has no effect on behaviour.
         */
        private String bag_mark="";

        public String getBag_mark() {
            return bag_mark;
        }

        public void setBag_mark(String bag_mark) {
            this.bag_mark = bag_mark;
        }

        public String getBag_id() {
            return bag_id;
        }

        public void setBag_id(String bag_id) {
            this.bag_id = bag_id;
        }

        public String getBag_name() {
            return bag_name;
        }

        public void setBag_name(String bag_name) {
            this.bag_name = bag_name;
        }

        public String getBag_num() {
            return bag_num;
        }

        public void setBag_num(String bag_num) {
            this.bag_num = bag_num;
        }

        public String getBag_total_jg() {
            return bag_total_jg;
        }

        public void setBag_total_jg(String bag_total_jg) {
            this.bag_total_jg = bag_total_jg;
        }

        public String getBag_total_desc() {
            return bag_total_desc;
        }

        public void setBag_total_desc(String bag_total_desc) {
            this.bag_total_desc = bag_total_desc;
        }

        public String getBag_discount_desc() {
            return bag_discount_desc;
        }

        public void setBag_discount_desc(String bag_discount_desc) {
            this.bag_discount_desc = bag_discount_desc;
        }

        public String getBag_average_desc() {
            return bag_average_desc;
        }

        public void setBag_average_desc(String bag_average_desc) {
            this.bag_average_desc = bag_average_desc;
        }

        public String getBag_original_desc() {
            return bag_original_desc;
        }

        public void setBag_original_desc(String bag_original_desc) {
            this.bag_original_desc = bag_original_desc;
        }

        public String getBag_beans() {
            return bag_beans;
        }

        public void setBag_beans(String bag_beans) {
            this.bag_beans = bag_beans;
        }

        public String getZf_url() {
            return zf_url;
        }

        public void setZf_url(String zf_url) {
            this.zf_url = zf_url;
        }
    }
}
