/*
 * Holds a single ali_data string, null until set, behind a plain getter and setter.
 */
package com.ralbedex.shengmo.bean;

public class AliPayOrderBean {
    String ali_data;

    public String getAli_data() {
        return ali_data;
    }

    public void setAli_data(String ali_data) {
        this.ali_data = ali_data;
    }
}
