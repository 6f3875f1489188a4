/*
 * Holds the parsed answer of a gift ranking request: a return code and message around a data
 * object whose rankingList holds one entry per giver. Each entry carries uid, nickname, avatar url
 * and coin amount, all as strings. GiftViewPagerAdapter reads the entries' getters to fill its
 * rows.
 */
package com.ralbedex.shengmo.timlive.bean;

import java.util.List;

/**
 * A live room's gift ranking (rankingList), each entry named by uid.
 */
public class GiftCoinListInfo {
    /**
     * The return code and message wrap the data for the request as a whole.
     */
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
        private List<RankingListBean> rankingList;

        public List<RankingListBean> getRankingList() {
            return rankingList;
        }

        public void setRankingList(List<RankingListBean> rankingList) {
            this.rankingList = rankingList;
        }

        /**
         * An entry gets its values when the answer is parsed. Of its four fields, only uid has a
         * setter.
         */
        public static class RankingListBean {
            private String uid;
            private String nickname;
            private String head_pic;
            /**
             * Kept as a string and displayed unchanged, so no number formatting is applied.
             */
            private String coin;

            public String getNickname() {
                return nickname;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getCoin() {
                return coin;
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
