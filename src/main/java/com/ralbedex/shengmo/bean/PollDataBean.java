/*
 * Wraps a short list: an int retcode, a msg, and a DataBean whose only field is a list of
 * ListBean. Each ListBean holds five strings: did, title, tag, comnum and is_admin. Callers unwrap
 * getData().getList() and must guard both steps against null.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The pinned (polled) dynamics shown as a marquee: their did, title, tag and comment count.
 */
public class PollDataBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * did is a string id. Pass it on as text rather than parsing it, since nothing here
             * promises it is numeric.
             */
            private String did;
            private String title;
            private String tag;
            /**
             * comnum is a count stored as text: Integer.parseInt("42") gives 42, and null throws
             * NumberFormatException.
             */
            private String comnum;
            /**
             * is_admin is a text flag on each entry. Compare with the literal first, as in
             * "1".equals(getIs_admin()), so a missing value yields false rather than an exception.
             */
            private String is_admin;

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getComnum() {
                return comnum;
            }

            public void setComnum(String comnum) {
                this.comnum = comnum;
            }

            public String getIs_admin() {
                return is_admin;
            }

            public void setIs_admin(String is_admin) {
                this.is_admin = is_admin;
            }
        }
    }
}
