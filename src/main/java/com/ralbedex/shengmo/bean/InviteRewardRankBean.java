/*
 * Holds retcode and msg beside one DataBean, which carries a summary string and a list of ListBean
 * rows. A row's rank is its position in the list, since no row stores a rank. Each row keeps two
 * user ids, a name and picture, a total as text and two int reward counts.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * An invitation (or block) ranking: each user with the count and the rewards earned.
 */
public class InviteRewardRankBean {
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
         * A ready-made text summary that is not computed from the rows, so it can differ from any
         * sum of their totals.
         */
        private String total_str;
        private List<ListBean> list;

        public String getTotal_str() {
            return total_str;
        }

        public void setTotal_str(String total_str) {
            this.total_str = total_str;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String uid;
            /**
             * Stored separately from uid; nothing here requires the two ids to match or to differ.
             */
            private String invite_uid;
            private String nickname;
            private String head_pic;
            /**
             * A string, while the reward counts are ints, so adding totals needs parsing first.
             * For example, "3" + "4" gives "34", not 7.
             */
            private String total;
            /**
             * This and invite_svip are ints that default to 0 when unset, so a row whose rewards
             * are missing reads the same as one whose rewards are 0.
             */
            private int invite_beans;
            private int invite_svip;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getInvite_uid() {
                return invite_uid;
            }

            public void setInvite_uid(String invite_uid) {
                this.invite_uid = invite_uid;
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

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public int getInvite_beans() {
                return invite_beans;
            }

            public void setInvite_beans(int invite_beans) {
                this.invite_beans = invite_beans;
            }

            public int getInvite_svip() {
                return invite_svip;
            }

            public void setInvite_svip(int invite_svip) {
                this.invite_svip = invite_svip;
            }
        }
    }
}
