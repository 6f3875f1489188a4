package com.ralbedex.shengmo.bean;

/**
 * A user of the high-end lists (fans, friends, communication), named by top_id.
 */
public class HighUserBean {
    private String top_id;
    private String nickname;
    private String head_pic;
    private String introduce;

    public String getTop_id() {
        return top_id;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getIntroduce() {
        return introduce;
    }
}
