/*
 * Holds a reply listing DataBean rows, each one comment with twelve String fields: ids, author
 * name and picture, text, counts, time and several flags. Every value, counts included, is a
 * String, so callers must parse numbers and compare flags as text. The class only stores and
 * returns values.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of comments on a dynamic.
 */
public class CommentData {
    private int retcode;
    private String msg;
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
        /**
         * Two ids are held, cmid and uid; nothing here ties one to the other.
         */
        private String cmid;
        private String uid;
        private String nickname;
        private String content;
        /**
         * Text, not a number; to show it raised by one, parse it first, since "5" + 1 in Java
         * gives "51", not 6.
         */
        private String likenum;
        /**
         * is_like, is_lock, comment_recommend and can_pass are String flags with no values fixed
         * here; compare each as CONSTANT.equals(field) so a null field gives false.
         */
        private String is_like;
        private String is_lock;
        private String comment_recommend;
        private String head_pic;
        private String sendtime;
        /**
         * A stored String, not computed from any list in this class, so it can differ from the
         * replies a caller has loaded.
         */
        private String replynum;
        private String can_pass;

        public String getCmid() {
            return cmid;
        }

        public void setCmid(String cmid) {
            this.cmid = cmid;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLikenum() {
            return likenum;
        }

        public void setLikenum(String likenum) {
            this.likenum = likenum;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(String is_lock) {
            this.is_lock = is_lock;
        }

        public String getComment_recommend() {
            return comment_recommend;
        }

        public void setComment_recommend(String comment_recommend) {
            this.comment_recommend = comment_recommend;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getReplynum() {
            return replynum;
        }

        public void setReplynum(String replynum) {
            this.replynum = replynum;
        }

        public String getCan_pass() {
            return can_pass;
        }

        public void setCan_pass(String can_pass) {
            this.can_pass = can_pass;
        }
    }
}
