package com.ralbedex.shengmo.bean;

/**
 * A user of the high-end lists (fans, friends, communication), named by top_id.
 */
public class HighUserBean {
    private String top_id;

    public String getTop_id() {
        return top_id;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }
}
