/*
 * Carries a response whose data object wraps a list of account entries, each with uid, nickname,
 * sex and two time strings. Reaching an entry takes getData, then getList, then the entry's
 * getters. Either of the first two may return null, so each step needs a check.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The accounts registered on the same device: each with nickname, sex and the register and last login times.
 */
public class EquipmentAccountBean {
    private int retcode;
    private String msg;
    /**
     * An object rather than a list, unlike the response classes that put entries directly in data;
     * the list sits one level down.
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
         * Returned and stored by reference, with no copy and no default empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String uid;
            private String nickname;
            private String sex;
            /**
             * Both times are kept as raw strings; nothing here parses, compares or orders them.
             */
            private String reg_time;
            private String new_login_time;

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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getReg_time() {
                return reg_time;
            }

            public void setReg_time(String reg_time) {
                this.reg_time = reg_time;
            }

            public String getNew_login_time() {
                return new_login_time;
            }

            public void setNew_login_time(String new_login_time) {
                this.new_login_time = new_login_time;
            }
        }
    }
}
