/*
 * Holds a response whose data wraps one list of ListBean entries. Each entry is a flat record of
 * twelve String fields about an account, a gift tied to it and some flags. No method computes
 * anything: getters return what setters stored, and every field reads null until set, except
 * retcode, which reads 0.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A user's contact cards (WeChat "1", QQ "2"): account, the gift asked for it, the remark and whether
 * the viewer has sent it.
 */
public class UserContactStateBean {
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

    /**
     * Only holds the list, which is null when never set, so check it before iterating.
     */
    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list, not a copy, so edits through it change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field, flags and amounts included, is a String.
         */
        public static class ListBean {
            private String id;
            /**
             * type is text, so compare it as "1".equals(item.getType()). That form copes with a
             * null type, where item.getType().equals("1") would throw NullPointerException.
             */
            private String type;
            private String account_no;
            private String remark;
            /**
             * is_hidden_mk and is_send are String flags rather than booleans, so each check is a
             * string comparison, and a null means the field was never set.
             */
            private String is_hidden_mk;
            private String gift_id;
            private String gift_name;
            private String gift_image;
            /**
             * gift_beans is text, so arithmetic needs Integer.parseInt or similar first. That call
             * throws NumberFormatException on null or non-digit input.
             */
            private String gift_beans;
            private String tips;
            private String send_desc;
            private String is_send;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAccount_no() {
                return account_no;
            }

            public void setAccount_no(String account_no) {
                this.account_no = account_no;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getIs_hidden_mk() {
                return is_hidden_mk;
            }

            public void setIs_hidden_mk(String is_hidden_mk) {
                this.is_hidden_mk = is_hidden_mk;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_image() {
                return gift_image;
            }

            public void setGift_image(String gift_image) {
                this.gift_image = gift_image;
            }

            public String getGift_beans() {
                return gift_beans;
            }

            public void setGift_beans(String gift_beans) {
                this.gift_beans = gift_beans;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getSend_desc() {
                return send_desc;
            }

            public void setSend_desc(String send_desc) {
                this.send_desc = send_desc;
            }

            public String getIs_send() {
                return is_send;
            }

            public void setIs_send(String is_send) {
                this.is_send = is_send;
            }
        }
    }
}
