/*
 * Keeps retcode and msg at the top and a single DataBean under data; that DataBean carries the
 * group's two fields and a list of member entries. Nothing is checked or copied: each setter
 * stores the value it gets, and each getter returns that same reference.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A group's name and picture with its members (userarr), as the RongCloud group callbacks read them.
 */
public class GroupUserInfoData {
    /**
     * This is an int, so it reads 0 when never set, and that can't be told apart from a code of 0
     * that was actually given.
     */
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
        private String groupname;
        private String group_pic;
        /**
         * Null when unset, so check it before iterating. A group with no members (an empty list)
         * and a missing list are different cases here, and only the empty list is safe to loop
         * over.
         */
        private List<UserarrBean> userarr;

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public String getGroup_pic() {
            return group_pic;
        }

        public void setGroup_pic(String group_pic) {
            this.group_pic = group_pic;
        }

        public List<UserarrBean> getUserarr() {
            return userarr;
        }

        public void setUserarr(List<UserarrBean> userarr) {
            this.userarr = userarr;
        }

        public static class UserarrBean {
            private String id;
            private String nickname;
            private String head_pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
        }
    }
}
