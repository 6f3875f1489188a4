/*
 * Holds a reply with a two-level tree: a list of DataBean rows, each with an id, a name and a list
 * of ChildrenBean rows that have their own id and name.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The provinces with their cities (children), each with id and name.
 */
public class CityDataBean {
    private int retcode;
    private String msg;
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
         * Ids are Strings, so lookups must compare text with equals; == on two Strings compares
         * references and can miss an equal id.
         */
        private String province_id;
        private String province_name;
        /**
         * Each row holds its children list by reference, and the list is null unless set, so check
         * it before iterating.
         */
        private List<ChildrenBean> children;

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Static and nested inside DataBean, so it is named CityDataBean.DataBean.ChildrenBean and
         * is built without any outer instance.
         */
        public static class ChildrenBean {
            private String city_id;
            private String city_name;

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }
        }
    }
}
