/*
 * Wraps the history reply as a data object holding a list of ChatEntity entries.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity;

/**
 * Chat history of a live room, as the server answers it.
 */
public class LiveHistoryMessageBean {
    /**
     * data stays null until set; the list inside it starts empty, so once data exists its list can
     * be iterated without a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private java.util.List<ChatEntity> list = new java.util.ArrayList<>();

        public java.util.List<ChatEntity> getList() {
            return list;
        }

        public void setList(java.util.List<ChatEntity> list) {
            this.list = list;
        }
    }
}
