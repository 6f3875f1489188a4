/*
 * Holds retcode and msg beside a list of entries, each pairing a uid with a nested UserInfoBean
 * profile. The profile has its own uid, so there are two ids per entry, and nothing here ties them
 * together. Every field is plain mutable state with pass-through accessors, and no value is parsed
 * or validated.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of follows, fans or friends: each with the uid and the user's profile in userInfo.
 */
public class GzFsHyListviewData {
    private int retcode;
    private String msg;
    /**
     * Null until set. An empty list and an absent one both mean there are no rows, but they must
     * be handled separately because only the empty list can be iterated without a check.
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
        /**
         * Set independently of userInfo.uid, and nothing in this class keeps the two equal, so
         * code that needs one id should always read it from the same place.
         */
        private String uid;
        /**
         * Can be null for an entry without a profile, in which case any profile getter called
         * through it throws NullPointerException.
         */
        private UserInfoBean userInfo;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {
            private String uid;
            private String nickname;
            private String head_pic;
            /**
             * Kept as text rather than a number, so any test on it is a string comparison using
             * equals, never ==.
             */
            private String sex;
            /**
             * This flag and each of the ones after it hold a String, not a boolean. An unset field
             * is null, so calling equals on the constant rather than on the field avoids a
             * NullPointerException.
             */
            private String is_volunteer;
            private String is_admin;
            private String svipannual;
            private String svip;
            private String vipannual;
            private String vip;
            private String bkvip;
            private String blvip;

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

            public String getIs_volunteer() {
                return is_volunteer;
            }

            public void setIs_volunteer(String is_volunteer) {
                this.is_volunteer = is_volunteer;
            }

            public String getIs_admin() {
                return is_admin;
            }

            public void setIs_admin(String is_admin) {
                this.is_admin = is_admin;
            }

            public String getSvipannual() {
                return svipannual;
            }

            public void setSvipannual(String svipannual) {
                this.svipannual = svipannual;
            }

            public String getSvip() {
                return svip;
            }

            public void setSvip(String svip) {
                this.svip = svip;
            }

            public String getVipannual() {
                return vipannual;
            }

            public void setVipannual(String vipannual) {
                this.vipannual = vipannual;
            }

            public String getVip() {
                return vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            public String getBkvip() {
                return bkvip;
            }

            public void setBkvip(String bkvip) {
                this.bkvip = bkvip;
            }

            public String getBlvip() {
                return blvip;
            }

            public void setBlvip(String blvip) {
                this.blvip = blvip;
            }
        }
    }
}
