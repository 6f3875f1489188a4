/*
 * Carries a response of retcode, msg and a nested DataBean of eight group permission flags, each
 * described by its trailing comment. All flags are Strings with no initial value, so each is null
 * until set, and accessors store and return values unchanged.
 */
package com.ralbedex.shengmo.bean;

public class GroupStateBean {

    private int retcode;
    private String msg;
    /**
     * Null until setData runs, so getData() must be checked before reading any flag.
     */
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
     * The flags are Strings rather than booleans, so a check must compare text and handle null
     * before calling a method on the value.
     */
    public static class DataBean {
        private String is_jy;//是否禁言
        private String is_jzsq;//是否禁止申请
        private String is_jztq;//是否禁止踢圈
        private String is_jzyq;//是否禁止邀请
        private String is_qzyq;//是否全加
        private String is_ys;//是否禁止查看身份验证
        private String is_zd_introduce;//是否限制查看简介
        private String is_tjzd;//是否禁止添加置顶回复
        /**
         * Accessors for is_zd_introduce and is_ys come before the rest and follow no field order;
         * each field still has exactly one getter and one setter.
         */
        public String getIs_zd_introduce() {
            return is_zd_introduce;
        }

        public void setIs_zd_introduce(String is_zd_introduce) {
            this.is_zd_introduce = is_zd_introduce;
        }
        public String getIs_ys() {
            return is_ys;
        }

        public void setIs_ys(String is_ys) {
            this.is_ys = is_ys;
        }


        public String getIs_jy() {
            return is_jy;
        }

        public void setIs_jy(String is_jy) {
            this.is_jy = is_jy;
        }

        public String getIs_jzsq() {
            return is_jzsq;
        }

        public void setIs_jzsq(String is_jzsq) {
            this.is_jzsq = is_jzsq;
        }

        public String getIs_jzyq() {
            return is_jzyq;
        }

        public void setIs_jzyq(String is_jzyq) {
            this.is_jzyq = is_jzyq;
        }

        public String getIs_qzyq() {
            return is_qzyq;
        }

        public void setIs_qzyq(String is_qzyq) {
            this.is_qzyq = is_qzyq;
        }

        public String getIs_jztq() {
            return is_jztq;
        }

        public void setIs_jztq(String is_jztq) {
            this.is_jztq = is_jztq;
        }

        public String getIs_tjzd() {
            return is_tjzd;
        }

        public void setIs_tjzd(String is_tjzd) {
            this.is_tjzd = is_tjzd;
        }
    }
}
