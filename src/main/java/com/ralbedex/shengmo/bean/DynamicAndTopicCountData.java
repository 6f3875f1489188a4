/*
 * Holds one reply combining a user's post counters with two topic lists: the top level has
 * retcode, msg and a DataBean, which holds one DynamiccountBean and the c_topic and j_topic lists
 * of title and tid pairs. C_topicBean and J_topicBean have the same two fields but are separate
 * types, so an entry cannot move from one list to the other without copying each value. Nothing
 * here computes or checks any count.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A user's dynamic counts (dynamiccount) and the topics the user created (c_topic) and joined (j_topic).
 */
public class DynamicAndTopicCountData {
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
         * Null until set, in which case reading any counter through it throws
         * NullPointerException; the counters inside are ints that read 0 when unset.
         */
        private DynamiccountBean dynamiccount;
        private List<C_topicBean> c_topic;
        /**
         * Either list may be null or empty on its own; the getters return the stored lists
         * themselves.
         */
        private List<J_topicBean> j_topic;

        public DynamiccountBean getDynamiccount() {
            return dynamiccount;
        }

        public void setDynamiccount(DynamiccountBean dynamiccount) {
            this.dynamiccount = dynamiccount;
        }

        public List<C_topicBean> getC_topic() {
            return c_topic;
        }

        public void setC_topic(List<C_topicBean> c_topic) {
            this.c_topic = c_topic;
        }

        public List<J_topicBean> getJ_topic() {
            return j_topic;
        }

        public void setJ_topic(List<J_topicBean> j_topic) {
            this.j_topic = j_topic;
        }

        public static class DynamiccountBean {
            /**
             * These five ints are independent; no total is derived here, so dynamicnum is not kept
             * equal to any sum of the others.
             */
            private int dynamicnum;
            private int topnum;
            private int recommend;
            private int comnum;
            private int laudnum;

            public int getDynamicnum() {
                return dynamicnum;
            }

            public void setDynamicnum(int dynamicnum) {
                this.dynamicnum = dynamicnum;
            }

            public int getTopnum() {
                return topnum;
            }

            public void setTopnum(int topnum) {
                this.topnum = topnum;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public int getComnum() {
                return comnum;
            }

            public void setComnum(int comnum) {
                this.comnum = comnum;
            }

            public int getLaudnum() {
                return laudnum;
            }

            public void setLaudnum(int laudnum) {
                this.laudnum = laudnum;
            }
        }

        /**
         * tid is text, so matching topics compares strings, and "07" and "7" are not equal under
         * String.equals.
         */
        public static class C_topicBean {
            private String title;
            private String tid;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }
        }

        /**
         * Same shape as C_topicBean, but a change to one class's fields does not carry to the
         * other.
         */
        public static class J_topicBean {
            private String title;
            private String tid;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }
        }
    }
}
