/*
 * Holds an int count and two lists of id strings; both lists start as empty ArrayLists, so an
 * unfilled message reads them as empty, not null.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Cloud data of a "watchAvChatRoom" room message: the audience count and lists.
 */
public class LiveWatchAvChatRoom {
    /**
     * An unset watchsum reads 0, and nothing here ties it to watchuser.size(); the setters keep
     * the caller's lists, not copies.
     */
    private int watchsum;
    private java.util.List<String> watchuser = new java.util.ArrayList<>();
    private java.util.List<String> top_gift_uid = new java.util.ArrayList<>();

    public int getWatchsum() {
        return watchsum;
    }

    public void setWatchsum(int watchsum) {
        this.watchsum = watchsum;
    }

    public java.util.List<String> getWatchuser() {
        return watchuser;
    }

    public void setWatchuser(java.util.List<String> watchuser) {
        this.watchuser = watchuser;
    }

    public java.util.List<String> getTop_gift_uid() {
        return top_gift_uid;
    }

    public void setTop_gift_uid(java.util.List<String> top_gift_uid) {
        this.top_gift_uid = top_gift_uid;
    }
}
