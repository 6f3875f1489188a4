/*
 * Holds a reply of retcode, msg and a list of comment entries in data. Each DataBean carries the
 * comment (cmid, ccontent, the author's uid, nickname, head_pic, addtime), the dynamic's text
 * (content) and othernickname. UserCommentRecyclerAdapter shows these entries and reads every
 * field except did and cmid.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of the user's comments, each with its dynamic (did), comment id and text (ccontent).
 */
public class AllCommentData {
    private int retcode;
    private String msg;
    /**
     * data is the list itself, not an object wrapping one; it stays null when not set.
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
        private String did;
        private String cmid;
        private String uid;
        private String ccontent;
        private String nickname;
        private String head_pic;
        private String addtime;
        /**
         * content is the dynamic's text, which the adapter cuts to its preview length; ccontent is
         * the comment itself.
         */
        private String content;
        /**
         * Null or empty when the comment answers nobody; the adapter then hides the reply label.
         */
        private String othernickname;

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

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

        public String getCcontent() {
            return ccontent;
        }

        public void setCcontent(String ccontent) {
            this.ccontent = ccontent;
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

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOthernickname() {
            return othernickname;
        }

        public void setOthernickname(String othernickname) {
            this.othernickname = othernickname;
        }
    }
}
