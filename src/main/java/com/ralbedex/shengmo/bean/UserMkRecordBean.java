/*
 * Holds a response whose data wraps one list of ListBean records. Each record is eight Strings
 * naming a user, a time, an account text, a gift and a lock_status. Every accessor passes its
 * value through unchanged, and every field reads null until set.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * Who bought the user's contact cards: each with the gift paid, the account shown and its lock state.
 */
public class UserMkRecordBean {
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
         * Null when never set, in which case getList() returns null, not an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String uid;
            private String nickname;
            /**
             * addtime is kept as raw text, so any date handling needs parsing where it is used.
             */
            private String addtime;
            private String account_no_str;
            private String gift_name;
            /**
             * gift_beans is text, so adding two records as strings gives "5" + "3" = "53". Parse
             * each to a number first.
             */
            private String gift_beans;
            /**
             * lock_status is a String. Test it with equals on a literal placed first, which also
             * tolerates a null value.
             */
            private String lock_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getAccount_no_str() {
                return account_no_str;
            }

            public void setAccount_no_str(String account_no_str) {
                this.account_no_str = account_no_str;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_beans() {
                return gift_beans;
            }

            public void setGift_beans(String gift_beans) {
                this.gift_beans = gift_beans;
            }

            public String getLock_status() {
                return lock_status;
            }

            public void setLock_status(String lock_status) {
                this.lock_status = lock_status;
            }
        }
    }
}
