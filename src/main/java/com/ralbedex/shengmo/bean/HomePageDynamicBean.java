/*
 * Keeps retcode and msg beside one DataBean that wraps a list of ListBean entries, so reaching an
 * entry takes getData().getList(), and either step can return null. Each entry holds a dynamic's
 * id together with its author's uid, name, picture and sex, plus the text and a picture, all
 * stored as strings exactly as given.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The dynamics the home page recommends or shows as rewarding, in data.list.
 */
public class HomePageDynamicBean {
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
         * Sits one level below data rather than being data itself, so callers must null-check both
         * getData() and getList() before iterating.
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
             * did identifies the entry and uid its author; they are two separate ids kept side by
             * side.
             */
            private String did;
            private String uid;
            private String nickname;
            private String head_pic;
            private String sex;
            private String content;
            /**
             * A single String, whereas HighAuthInfoBean keeps its pictures as a list, so this
             * entry holds exactly one picture value.
             */
            private String pic;

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
