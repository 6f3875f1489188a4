/*
 * Wraps a reply of retcode, msg and data. data holds a list of records, and each record has only a
 * text (info) and a time (addtime), both kept as Strings. Each nested level has a getter and
 * setter for every field.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * An account's operation records (locks, business, liar marks): each with its text and time.
 */
public class AccountOperateRecordBean {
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
         * Null until set, so a reply without records gives null from getList, not an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String info;
            /**
             * The time stays the raw String, with no parsing or format applied here.
             */
            private String addtime;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
