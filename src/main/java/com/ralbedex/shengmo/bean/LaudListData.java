/*
 * Carries one response as a status code, a message and a list of user rows; the outer class and
 * its nested DataBean only store and hand back what is set on them, with no checks or conversions.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of the users who thumbed up a dynamic.
 */
public class LaudListData {
    /**
     * Being a primitive int, retcode reads 0 until something sets it, so a 0 cannot tell an unset
     * code from a real one.
     */
    private int retcode;
    private String msg;
    /**
     * The list reference is kept as given, with no copy and no default, so getData returns null
     * until setData or a filler assigns it.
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
        private String uid;
        private String nickname;
        private String head_pic;
        private String sex;
        /**
         * Age and addtime are kept as text like every other row field; a caller needing a number
         * or a time must parse it and handle null or bad input itself.
         */
        private String age;
        private String role;
        private String addtime;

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

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
