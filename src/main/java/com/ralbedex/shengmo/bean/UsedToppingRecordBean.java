/*
 * Wraps a response whose data is one DataBean holding a list of ListBean records. Each record
 * joins three kinds of data: the dynamic (did, content, pic, coverUrl), a user's profile (uid,
 * fuid, nickname, head_pic, sex, age, and role with its role_url and role_frame) and the card
 * usage itself (use_num, num, addtime). All sixteen fields are strings with getters and setters,
 * and setList and getList pass the list reference through unchanged.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The uses of topping cards: who used how many on which dynamic, and when.
 */
public class UsedToppingRecordBean {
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
     * Holds only the list; there is no total or page field, so any count shown must come from the
     * list size.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String did;
            /**
             * Two user ids are kept side by side, and the profile fields below are stored without
             * any link to either, so this class does not say which of the two they describe.
             */
            private String uid;
            private String fuid;
            private String nickname;
            private String head_pic;
            private String sex;
            /**
             * Age as text; it needs parsing before any numeric comparison and may be null.
             */
            private String age;
            private String role;
            /**
             * role_url and role_frame are separate strings beside role; changing role does not
             * update them.
             */
            private String role_url;
            private String role_frame;
            private String content;
            private String pic;
            private String coverUrl;
            /**
             * Unparsed text, so ordering records by it depends on its format; the list itself
             * keeps whatever order it was given.
             */
            private String addtime;
            /**
             * Two counts are kept, use_num and num, with no rule here tying them together. Neither
             * is derived from the other, so a caller must pick the one it needs and parse it,
             * since both are strings.
             */
            private String use_num;
            private String num;

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getFuid() {
                return fuid;
            }

            public void setFuid(String fuid) {
                this.fuid = fuid;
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

            public String getRole_url() {
                return role_url;
            }

            public void setRole_url(String role_url) {
                this.role_url = role_url;
            }

            public String getRole_frame() {
                return role_frame;
            }

            public void setRole_frame(String role_frame) {
                this.role_frame = role_frame;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getUse_num() {
                return use_num;
            }

            public void setUse_num(String use_num) {
                this.use_num = use_num;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
