/*
 * Wraps four text fields of one card in DataBean, reached through getData(); data is null until
 * set, while each DataBean field starts as "".
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean;

/**
 * A user card in a live room (mystery-man card).
 */
public class CardInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String head_pic = "";
        private String nickname = "";
        /**
         * is_mute and is_kick are text, not booleans, so a true or false reading is made by the
         * caller from the string, with "" as the unset value.
         */
        private String is_mute = "";
        private String is_kick = "";

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIs_mute() {
            return is_mute;
        }

        public void setIs_mute(String is_mute) {
            this.is_mute = is_mute;
        }

        public String getIs_kick() {
            return is_kick;
        }

        public void setIs_kick(String is_kick) {
            this.is_kick = is_kick;
        }
    }
}
