/*
 * Holds retcode and msg beside one DataBean, which carries a list of UserAuthPicBean pictures.
 * UserAuthPicBean is a static nested class of the outer type, not of DataBean. Of DataBean's
 * fields, only chat_id has a setter; the rest can be read but not assigned through this class's
 * methods.
 */
package com.ralbedex.shengmo.bean;

/**
 * A high-end user's page: the user to chat with (chat_id) and the authentication pictures.
 */
public class HighUserModel {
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
         * The only DataBean field with a setter, so it is the only one that code can change
         * through a method once the object exists.
         */
        private String chat_id;
        private String nickname;
        private String head_pic;
        private String introduce;
        private String gift_id;
        private String tips;
        /**
         * Written out as java.util.List because the file has no imports. It is null when unset, so
         * check it before looping.
         */
        private java.util.List<UserAuthPicBean> auth_pic;

        public String getChat_id() {
            return chat_id;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getIntroduce() {
            return introduce;
        }
        public String getGift_id() {
            return gift_id;
        }

        public String getTips() {
            return tips;
        }

        public java.util.List<UserAuthPicBean> getAuth_pic() {
            return auth_pic;
        }
    }

    public static class UserAuthPicBean {
        /**
         * This and audit_type are both strings, so comparing the type takes equals on text.
         */
        private String audit_pic;
        private String audit_type;

        public String getAudit_pic() {
            return audit_pic;
        }

        public void setAudit_pic(String audit_pic) {
            this.audit_pic = audit_pic;
        }

        public String getAudit_type() {
            return audit_type;
        }

        public void setAudit_type(String audit_type) {
            this.audit_type = audit_type;
        }
    }
}
