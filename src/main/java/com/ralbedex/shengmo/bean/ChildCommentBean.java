/*
 * Holds a reply whose data wraps one comment record of the same type CommentDetailBean uses for
 * replies, so a value from here can be added straight to a CommentDetailBean reply list.
 */
package com.ralbedex.shengmo.bean;

/**
 * The reply just sent (data.commentinfo), in the shape of a comment detail's reply.
 */
public class ChildCommentBean {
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
         * Typed as a nested class of CommentDetailBean, so changing that class's fields changes
         * what this reply carries too.
         */
        private CommentDetailBean.DataBean.TwolevelcommentBean commentinfo;

        public CommentDetailBean.DataBean.TwolevelcommentBean getCommentinfo() {
            return commentinfo;
        }

        public void setCommentinfo(CommentDetailBean.DataBean.TwolevelcommentBean commentinfo) {
            this.commentinfo = commentinfo;
        }
    }
}
