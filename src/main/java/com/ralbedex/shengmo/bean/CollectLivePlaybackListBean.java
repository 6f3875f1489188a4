/*
 * Holds a reply whose data wraps one list, typed with UserLivePlaybackListBean's row class so rows
 * from either reply are the same type.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The collected live playbacks, in data.list.
 */
public class CollectLivePlaybackListBean {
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
         * Reaching the rows takes getData().getList(); either step returns null when unset, so
         * both need a check.
         */
        private List<UserLivePlaybackListBean.DataBean> list;

        public List<UserLivePlaybackListBean.DataBean> getList() {
            return list;
        }

        public void setList(List<UserLivePlaybackListBean.DataBean> list) {
            this.list = list;
        }
    }
}
