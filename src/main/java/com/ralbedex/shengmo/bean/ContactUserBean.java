/*
 * Holds one reply listing users with their contact entries, nested three deep: the top level has
 * retcode, msg and a DataBean; DataBean wraps the list of ListBean users; each user carries its
 * own list of MkListBean entries. Every getter returns the stored reference and every setter
 * replaces it, with no checks or copies, so a null list stays null and an edit through a returned
 * list changes the bean.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The users who bought one's contact card (or rank by it): each with the contact kinds in mk_list.
 */
public class ContactUserBean {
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
         * Null when not set; callers iterating it need a null check, as no empty list is put in
         * its place.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String uid;
            private String nickname;
            private String head_pic;
            /**
             * sex is a String, not an enum, so any value passes through unchanged.
             */
            private String sex;
            /**
             * Both num and total_beans are text; nothing here relates them or turns them into
             * numbers, so ordering users by them needs a parse, since string order puts "10"
             * before "9".
             */
            private String num;
            private String total_beans;
            /**
             * Per-user list that may be null or empty on its own, whatever the outer list holds;
             * the getter exposes the stored list itself.
             */
            private List<MkListBean> mk_list;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTotal_beans() {
                return total_beans;
            }

            public void setTotal_beans(String total_beans) {
                this.total_beans = total_beans;
            }

            public List<MkListBean> getMk_list() {
                return mk_list;
            }

            public void setMk_list(List<MkListBean> mk_list) {
                this.mk_list = mk_list;
            }

            public static class MkListBean {
                /**
                 * Both fields are plain text with no fixed set of values enforced here.
                 */
                private String type;
                private String gift_image;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getGift_image() {
                    return gift_image;
                }

                public void setGift_image(String gift_image) {
                    this.gift_image = gift_image;
                }
            }
        }
    }
}
