/*
 * Carries a sign-in response as a status code, a message and one DataBean of seventeen String
 * fields; thirteen have a getter and setter, while admin, vip, svip and dvip have only getters.
 * Nothing is checked or converted, so every value reaches the caller as it was set.
 */
package com.ralbedex.shengmo.bean;

/**
 * A sign-in's answer: the user's id, tokens, profile basics, saved filters and the team and member
 * flags ("1" or "0").
 */
public class LoginResultBean {
    private int retcode;
    private String msg;
    /**
     * data is a single object with no default, so getData returns null until set, and reading uid
     * or token through it without a check throws NullPointerException.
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

    public static class DataBean {
        /**
         * uid, t_sign and token are three separate Strings; the bean holds them only as text and
         * neither checks their form nor ties one to another.
         */
        private String uid;
        private String t_sign;
        private String token;
        private String nickname;
        private String sex;
        private String sexual;
        private String match_photo;
        private String chatstatus;
        /**
         * The home and dynamic filters are kept as two parallel pairs, sex and sexual for each, so
         * changing one pair through its setters leaves the other as it was.
         */
        private String filter_home_sex;
        private String filter_home_sexual;
        private String filter_dynamic_sex;
        private String filter_dynamic_sexual;
        private String filterabnormal;
        /**
         * These four flags have no setters, so code outside the class cannot change them; they
         * stay null unless filled by direct field access, and a caller comparing one to "1" with
         * "1".equals(...) gets false for null rather than an exception.
         */
        private String admin;
        private String vip;
        private String svip;
        private String dvip;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getT_sign() {
            return t_sign;
        }

        public void setT_sign(String t_sign) {
            this.t_sign = t_sign;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSexual() {
            return sexual;
        }

        public void setSexual(String sexual) {
            this.sexual = sexual;
        }

        public String getMatch_photo() {
            return match_photo;
        }

        public void setMatch_photo(String match_photo) {
            this.match_photo = match_photo;
        }

        public String getChatstatus() {
            return chatstatus;
        }

        public void setChatstatus(String chatstatus) {
            this.chatstatus = chatstatus;
        }

        public String getFilter_home_sex() {
            return filter_home_sex;
        }

        public void setFilter_home_sex(String filter_home_sex) {
            this.filter_home_sex = filter_home_sex;
        }

        public String getFilter_home_sexual() {
            return filter_home_sexual;
        }

        public void setFilter_home_sexual(String filter_home_sexual) {
            this.filter_home_sexual = filter_home_sexual;
        }

        public String getFilter_dynamic_sex() {
            return filter_dynamic_sex;
        }

        public void setFilter_dynamic_sex(String filter_dynamic_sex) {
            this.filter_dynamic_sex = filter_dynamic_sex;
        }

        public String getFilter_dynamic_sexual() {
            return filter_dynamic_sexual;
        }

        public void setFilter_dynamic_sexual(String filter_dynamic_sexual) {
            this.filter_dynamic_sexual = filter_dynamic_sexual;
        }

        public String getFilterabnormal() {
            return filterabnormal;
        }

        public void setFilterabnormal(String filterabnormal) {
            this.filterabnormal = filterabnormal;
        }

        public String getAdmin() {
            return admin;
        }

        public String getVip() {
            return vip;
        }

        public String getSvip() {
            return svip;
        }

        public String getDvip() {
            return dvip;
        }
    }
}
