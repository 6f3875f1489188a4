/*
 * Holds retcode and msg beside a list of DataInfoBean items, each an audited entry with text
 * fields, a list of pictures and its status kept as both a code and a display string. The item
 * type is a non-static inner class, so every item holds a hidden reference to the HighAuthInfoBean
 * that created it.
 */
package com.ralbedex.shengmo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a high-end authentication (status, income...): each with its name, text, amount,
 * pictures and review state.
 */
public class HighAuthInfoBean {
    private int retcode;
    private String msg;
    private List<DataInfoBean> data;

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

    public List<DataInfoBean> getData() {
        return data;
    }

    public void setData(List<DataInfoBean> data) {
        this.data = data;
    }

    /**
     * As an inner class it can only be built through an enclosing instance, as outer.new
     * DataInfoBean(); a bare new DataInfoBean() written outside this class does not compile.
     */
    public class DataInfoBean {
        private String audit_id;
        private String name;
        private String desc;
        /**
         * Stored as text, not a number, so any arithmetic on it has to parse the string first.
         */
        private String money;
        /**
         * Declared as ArrayList rather than List, so setImg accepts only that concrete type and
         * not any other list implementation.
         */
        private ArrayList<String> img;
        private String status;
        private String status_string;

        public String getAudit_id() {
            return audit_id;
        }

        public void setAudit_id(String audit_id) {
            this.audit_id = audit_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public ArrayList<String> getImg() {
            return img;
        }

        public void setImg(ArrayList<String> img) {
            this.img = img;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_string() {
            return status_string;
        }

        public void setStatus_string(String status_string) {
            this.status_string = status_string;
        }
    }
}
