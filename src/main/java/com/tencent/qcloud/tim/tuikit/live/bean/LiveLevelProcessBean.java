/*
 * Holds a level answer in two layers: an outer object whose only field is data, and DataBean with
 * the level numbers and four text fields. Callers read values through getData() once the setters
 * or a reader have filled it.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * The user's live level and progress, as the server answers it.
 */
public class LiveLevelProcessBean {
    /**
     * No initializer, so data stays null until setData or a reader assigns it; every getData()
     * caller must check for null before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Plain int with no range check; an unset level reads 0, the same as a real level of 0,
         * and setProgress(150) stores 150 as is.
         */
        private int level;
        private int progress;
        /**
         * The four text fields start as "" so an unfilled one reads empty, not null; a setter
         * given null stores null.
         */
        private String diff_tips = "";
        private String dalaba_switch = "";
        private String head_pic = "";
        private String nickname = "";

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getDiff_tips() {
            return diff_tips;
        }

        public void setDiff_tips(String diff_tips) {
            this.diff_tips = diff_tips;
        }

        public String getDalaba_switch() {
            return dalaba_switch;
        }

        public void setDalaba_switch(String dalaba_switch) {
            this.dalaba_switch = dalaba_switch;
        }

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
    }
}
