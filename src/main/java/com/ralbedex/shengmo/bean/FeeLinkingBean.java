/*
 * Carries a response with a status code, a message and a data object wrapping a list of user
 * entries, each holding nickname, head_pic, sex, role_url and uid. Callers walk getData, getList
 * and then each entry. Nothing is computed, and unset references read as null.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The users in a paid link (call) with the anchor.
 */
public class FeeLinkingBean {
    private int retcode;
    private String msg;
    /**
     * Null until set, and a null here means getList cannot be reached at all.
     */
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
         * Held by reference: setList stores the caller's list and getList hands back that same
         * list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String nickname;
            private String head_pic;
            private String sex;
            /**
             * Both picture fields are stored as the given strings; no URL is checked or built
             * here.
             */
            private String role_url;
            /**
             * The entry's only id; nothing in the class enforces uniqueness across the list.
             */
            private String uid;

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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getRole_url() {
                return role_url;
            }

            public void setRole_url(String role_url) {
                this.role_url = role_url;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
