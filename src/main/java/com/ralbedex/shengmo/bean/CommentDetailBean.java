/*
 * Holds a reply for one comment and its replies: data carries one OnelevelcommentBean and a list
 * of TwolevelcommentBean. Both nested types share the fields cmid, uid, nickname, head_pic,
 * content, sendtime, likenum and is_like, all Strings. Each also adds its own: the top comment has
 * role_url, role_frame and com_sign, and a reply has is_lock and othernickname.
 * TwolevelcommentBean is also the type ChildCommentBean carries, so a reply from there can be
 * added to this list as it is. Nothing here is computed or checked.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A comment (onelevelcomment) with a page of its replies (twolevelcomment).
 */
public class CommentDetailBean {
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
         * Null until set; getData().getOnelevelcomment().getCmid() throws NullPointerException if
         * either link is missing.
         */
        private OnelevelcommentBean onelevelcomment;
        /**
         * Stored and returned by reference, so adding a reply through getTwolevelcomment() changes
         * this object; an unset list is null, not empty, so it needs a check before add.
         */
        private List<TwolevelcommentBean> twolevelcomment;

        public OnelevelcommentBean getOnelevelcomment() {
            return onelevelcomment;
        }

        public void setOnelevelcomment(OnelevelcommentBean onelevelcomment) {
            this.onelevelcomment = onelevelcomment;
        }

        public List<TwolevelcommentBean> getTwolevelcomment() {
            return twolevelcomment;
        }

        public void setTwolevelcomment(List<TwolevelcommentBean> twolevelcomment) {
            this.twolevelcomment = twolevelcomment;
        }

        /**
         * The two nested classes share no base type, so code that handles both must read each
         * through its own getters; a field added to one is not in the other.
         */
        public static class OnelevelcommentBean {
            private String cmid;
            private String uid;
            private String nickname;
            private String head_pic;
            /**
             * role_url and role_frame are two independent Strings; this class sets no rule that
             * one needs the other.
             */
            private String role_url;
            private String role_frame;
            private String content;
            private String sendtime;
            /**
             * likenum and is_like are not kept in step here; a caller that toggles a like must
             * change both, for example parsing likenum "3" to 3, adding one and storing "4".
             */
            private String likenum;
            private String is_like;
            /**
             * A String with no allowed values fixed here; compare it as CONSTANT.equals(com_sign)
             * so null gives false.
             */
            private String com_sign;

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

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }

            public String getRole_url() {
                return role_url;
            }

            public void setRole_url(String role_url) {
                this.role_url = role_url;
            }

            public String getRole_frame() {
                return role_frame;
            }

            public void setRole_frame(String role_frame) {
                this.role_frame = role_frame;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSendtime() {
                return sendtime;
            }

            public void setSendtime(String sendtime) {
                this.sendtime = sendtime;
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

            public String getCom_sign() {
                return com_sign;
            }

            public void setCom_sign(String com_sign) {
                this.com_sign = com_sign;
            }
        }

        /**
         * Defined here but also the type of ChildCommentBean's commentinfo, so adding, removing or
         * renaming a field here changes both replies.
         */
        public static class TwolevelcommentBean {
            private String cmid;
            private String uid;
            private String content;
            private String likenum;
            private String is_like;
            /**
             * is_lock exists on replies but not on the top comment type, so a check of it has no
             * counterpart on OnelevelcommentBean.
             */
            private String is_lock;
            private String nickname;
            private String head_pic;
            private String sendtime;
            private String othernickname;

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

            public String getSendtime() {
                return sendtime;
            }

            public void setSendtime(String sendtime) {
                this.sendtime = sendtime;
            }

            public String getOthernickname() {
                return othernickname;
            }

            public void setOthernickname(String othernickname) {
                this.othernickname = othernickname;
            }
        }
    }
}
