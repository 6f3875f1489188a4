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
        private String chat_id;

        public String getChat_id() {
            return chat_id;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }
    }

    public static class UserAuthPicBean {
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
