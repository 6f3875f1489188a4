/*
 * Carries a status code, a message and one DataBean that pairs a text line with a list of receiver
 * rows; the rows are read-only from outside, since ListBean has getters but no setters.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * Who received a live red envelope (list), with a line of text about it.
 */
public class LiveRedEnvelopesReceiveBean {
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
        private String text;
        /**
         * The list is stored by reference with no default, so getList returns null until set,
         * while each row inside starts from the defaults below.
         */
        private List<ListBean> list;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Every ListBean field starts as "" rather than null, so a row built through its
             * constructor and never filled still returns empty strings from all four getters.
             */
            private String uid = "";
            private String nickname = "";
            private String head_pic = "";
            private String beans = "";

            public String getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getBeans() {
                return beans;
            }
        }
    }
}
