/*
 * Holds one reply with retcode, msg and a DataBean that wraps a list of ListBean entries, each
 * carrying one cate string.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The categories (cate) a topic's dynamics are sorted into.
 */
public class DynamicCateBean {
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
         * Null until set; the getter returns this list itself, so a caller that sorts or trims it
         * changes the bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * cate is the only field; no id travels with it, so entries are told apart only by
             * this text.
             */
            private String cate;

            public String getCate() {
                return cate;
            }

            public void setCate(String cate) {
                this.cate = cate;
            }
        }
    }
}
