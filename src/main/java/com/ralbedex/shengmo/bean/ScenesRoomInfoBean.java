/*
 * Describes one room entry with plain fields and accessors and no retcode or msg of its own, so it
 * appears as an element inside other responses, such as the data list of SearchUserData.
 */
package com.ralbedex.shengmo.bean;

/**
 * A live room as the room lists give it: the anchor's uid and nickname, the room id and whether it is live.
 */
public class ScenesRoomInfoBean {
    private String uid;
    private String nickname;
    /**
     * The only int field: it reads as 0 until set, whereas every other field here reads as null.
     */
    private int room_id;
    /**
     * A string rather than a boolean, so callers compare its text to decide whether the room is
     * live.
     */
    private String is_live;
    private String head_pic;
    private String live_title;
    private String live_poster;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getLive_poster() {
        return live_poster;
    }

    public void setLive_poster(String live_poster) {
        this.live_poster = live_poster;
    }
}
