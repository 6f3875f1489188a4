/*
 * Wraps a response whose data is a single DataBean, which in turn holds the school_list of
 * SchoolListBean entries. Reaching a school therefore takes getData().getSchool_list(), and either
 * step returns null if that level was never filled. Each entry keeps its id and name as strings.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The schools one may choose (school_list), each with id and name.
 */
public class SchoolDataBean {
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
        private List<SchoolListBean> school_list;

        public List<SchoolListBean> getSchool_list() {
            return school_list;
        }

        public void setSchool_list(List<SchoolListBean> school_list) {
            this.school_list = school_list;
        }

        /**
         * Nested two levels deep; id and name both stay null until set.
         */
        public static class SchoolListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
