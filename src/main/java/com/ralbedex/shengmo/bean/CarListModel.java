/*
 * Holds a reply listing DataBean rows of six String fields: two ids, a name, a cover, a price text
 * (jg) and is_default.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The entrance effects (cars) on sale or owned: each with ids, cover, name and price (jg).
 */
public class CarListModel {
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
         * Two separate ids are held; the class sets no relation between them.
         */
        private String id;
        private String animation_id;
        private String name;
        private String cover;
        /**
         * A String, so it must be parsed before any sum; Integer.parseInt on null or on decimal
         * text such as "9.9" throws NumberFormatException.
         */
        private String jg;
        /**
         * Has a getter but no setter, so Java code can read it but not assign it; it is null
         * unless filled some other way.
         */
        private String is_default;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAnimation_id() {
            return animation_id;
        }

        public void setAnimation_id(String animation_id) {
            this.animation_id = animation_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getJg() {
            return jg;
        }

        public void setJg(String jg) {
            this.jg = jg;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
