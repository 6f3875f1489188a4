/*
 * Wraps a response whose data is one DataBean holding a list of ListBean records, each giving a
 * dynamic's did, a count, the dynamic's content, picture and cover, and an add time. Reaching the
 * records takes getData().getList(), and either step can yield null if unfilled. Unlike the
 * records of UsedToppingRecordBean, these carry no uid, so they only make sense for a user known
 * from context.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The user's own uses of topping cards: how many on which dynamic, and when.
 */
public class UseToppingRecordBean {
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
             * The count as text; summing records requires parsing each value, and a null or
             * non-digit value makes Integer.parseInt throw.
             */
            private String num;
            private String content;
            private String pic;
            private String coverUrl;
            /**
             * Kept as an unparsed string whose format is whatever was supplied, so display or
             * sorting code must parse it itself.
             */
            private String addtime;

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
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
        }
    }
}
