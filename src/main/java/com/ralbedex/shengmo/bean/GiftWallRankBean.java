/*
 * Carries a response whose data object holds rank_list, a list of user entries with uid, nickname,
 * head_pic, sex and text. Callers reach entries through getData and then getRank_list. The class
 * sorts nothing, so the list keeps the order it was set in.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The ranking of a gift wall (rank_list): each user with a line of text.
 */
public class GiftWallRankBean {
    private int retcode;
    private String msg;
    /**
     * Null until set; check it before calling getRank_list.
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
         * Stored and returned by the same reference, with no copy and no empty default.
         */
        private List<RankListBean> rank_list;

        public List<RankListBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RankListBean> rank_list) {
            this.rank_list = rank_list;
        }

        /**
         * One ranked user; the entry has no position field, so its place is only its index in
         * rank_list.
         */
        public static class RankListBean {
            private String uid;
            private String nickname;
            private String head_pic;
            private String sex;
            /**
             * One text line per entry, returned unchanged.
             */
            private String text;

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

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
