/*
 * Holds a reply whose data is a list of DataBean rows, each naming an item by did with a uid,
 * nickname, picture, content and time, all as Strings.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of dynamics that @-mention the user (or that the user @-mentioned), each named by did.
 */
public class AtUserData {
    private int retcode;
    private String msg;
    /**
     * The same list reference goes in and out with no copy, so changes made through getData show
     * in this object; it is null until set.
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

    /**
     * Only did has a setter; the five fields below have getters alone, so Java code cannot assign
     * them and they read null unless filled some other way.
     */
    public static class DataBean {
        private String did;

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }
    

        private String uid;
        private String nickname;
        private String head_pic;
        private String content;
        private String addtime;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
