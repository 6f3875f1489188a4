/*
 * The outer class has no members of its own and only groups MessageBean, which holds the room id,
 * the receiving user's id and nickname, and the announcement text.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * A live-room announcement (commands 100 and 102).
 */
public class LiveAnnouncementBean {

    public static class MessageBean {
        /**
         * All four fields start as empty strings, so an unset field reads as empty rather than
         * null.
         */
        private String room_id = "";
        private String receive_uid = "";
        private String receive_nickname = "";
        private String content = "";

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getReceive_uid() {
            return receive_uid;
        }

        public void setReceive_uid(String receive_uid) {
            this.receive_uid = receive_uid;
        }

        public String getReceive_nickname() {
            return receive_nickname;
        }

        public void setReceive_nickname(String receive_nickname) {
            this.receive_nickname = receive_nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
