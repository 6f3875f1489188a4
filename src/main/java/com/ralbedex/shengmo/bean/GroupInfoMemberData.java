/*
 * Carries a response with a status code, a message and a list of member entries, each with uid,
 * nickname, head_pic and onlinestate strings stored and returned unchanged.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The members of a group, each with uid, head_pic and online state.
 */
public class GroupInfoMemberData {
    private int retcode;
    private String msg;
    /**
     * Null until set and handed out by reference, so callers iterating it should check for null
     * first.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String nickname;
        private String head_pic;
        /**
         * A String here but an int in DynamicRewardCommentListData, so the two cannot be compared
         * directly; an unset value reads null here instead of 0.
         */
        private String onlinestate;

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

        public String getOnlinestate() {
            return onlinestate;
        }

        public void setOnlinestate(String onlinestate) {
            this.onlinestate = onlinestate;
        }
    }
}
