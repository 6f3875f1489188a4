/*
 * Carries a response whose data is one object with a group id string (img_gid) and a group name.
 */
package com.ralbedex.shengmo.bean;

/**
 * The group a high-end chat takes place in: its IM group id (img_gid) and name.
 */
public class GroupChatInfoModel {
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
         * Spelled img_gid, while GroupData uses im_gid, so code copying between the two must call
         * getImg_gid here.
         */
        private String img_gid;
        private String groupname;

        public String getImg_gid() {
            return img_gid;
        }

        public void setImg_gid(String img_gid) {
            this.img_gid = img_gid;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }
    }
}
