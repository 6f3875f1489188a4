/*
 * Holds one reply listing countries, with retcode, msg and data as a list of DataBean entries that
 * each pair a country with its mobile prefix; the values pass through unchanged.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The countries and their phone prefixes.
 */
public class CountryCodeBean {
    private int retcode;
    private String msg;
    /**
     * Unlike most replies here, data is a list directly rather than an object wrapping one; it is
     * null until set.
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
        private String c_country;
        private String mobile_prefix;

        public String getC_country() {
            return c_country;
        }

        public void setC_country(String c_country) {
            this.c_country = c_country;
        }

        public String getMobile_prefix() {
            return mobile_prefix;
        }

        public void setMobile_prefix(String mobile_prefix) {
            this.mobile_prefix = mobile_prefix;
        }
    }
}
