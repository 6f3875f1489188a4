/*
 * Holds one string, transData, which starts empty and is read and replaced through a getter and
 * setter.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class LocalMessageCustomData {
    String transData = "";

    public LocalMessageCustomData() {
    }

    public String getTransData() {
        return transData;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }
}
