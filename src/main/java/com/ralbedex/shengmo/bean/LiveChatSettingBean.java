/*
 * Carries a status code, a message and one DataBean with two prices, each a String with its own
 * getter and setter and no link between them.
 */
package com.ralbedex.shengmo.bean;

/**
 * The prices of voice and video chats in a live room.
 */
public class LiveChatSettingBean {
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
         * The prices stay text; a caller doing arithmetic must parse them, and a null or
         * non-numeric value reaches it as is, since nothing here converts or checks.
         */
        private String chat_voice_beans;
        private String chat_video_beans;

        public String getChat_voice_beans() {
            return chat_voice_beans;
        }

        public void setChat_voice_beans(String chat_voice_beans) {
            this.chat_voice_beans = chat_voice_beans;
        }

        public String getChat_video_beans() {
            return chat_video_beans;
        }

        public void setChat_video_beans(String chat_video_beans) {
            this.chat_video_beans = chat_video_beans;
        }
    }
}
