package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A list of live rooms (followed anchors, PK candidates, the home's live row).
 */
public class SearchUserData {
    private int retcode;
    private String msg;
    private List<ScenesRoomInfoBean> data;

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

    public List<ScenesRoomInfoBean> getData() {
        return data;
    }

    public void setData(List<ScenesRoomInfoBean> data) {
        this.data = data;
    }
}
