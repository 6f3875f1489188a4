/*
 * Wraps a response whose data is one DataBean holding a group of settings, each stored as a String
 * flag rather than a boolean. Readers go through getData() and then the per-setting getters,
 * comparing the returned text. A missing DataBean or an unset field yields null, so equality
 * checks that put the literal first, as in "1".equals(...), avoid a NullPointerException. Every
 * setting except dynamic_sync_switch has both a getter and a setter.
 */
package com.ralbedex.shengmo.bean;

/**
 * The user's privacy and live settings as the settings screens read them ("1" is on).
 */
public class SecretStateData {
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
         * The ten fields from here on are plain strings with matching getters and setters; their
         * values are not checked, so any text the filler supplies is returned as is.
         */
        private String photo_lock;
        private String photo_rule;
        private String black_limit;
        private String pic_water_switch;
        private String live_notice_switch;
        private String dalaba_switch;
        private String live_hide_switch;
        /**
         * Stored beside live_hide_switch, not derived from it, so changing one does not update the
         * other.
         */
        private String live_hide_switch_tips;
        private String live_secret_switch;
        /**
         * Likewise held independently of live_secret_switch; nothing here keeps the two
         * consistent.
         */
        private String live_secret_switch_show;

        public String getPhoto_lock() {
            return photo_lock;
        }

        public void setPhoto_lock(String photo_lock) {
            this.photo_lock = photo_lock;
        }

        public String getPhoto_rule() {
            return photo_rule;
        }

        public void setPhoto_rule(String photo_rule) {
            this.photo_rule = photo_rule;
        }

        public String getBlack_limit() {
            return black_limit;
        }

        public void setBlack_limit(String black_limit) {
            this.black_limit = black_limit;
        }

        public String getPic_water_switch() {
            return pic_water_switch;
        }

        public void setPic_water_switch(String pic_water_switch) {
            this.pic_water_switch = pic_water_switch;
        }

        public String getLive_notice_switch() {
            return live_notice_switch;
        }

        public void setLive_notice_switch(String live_notice_switch) {
            this.live_notice_switch = live_notice_switch;
        }

        public String getDalaba_switch() {
            return dalaba_switch;
        }

        public void setDalaba_switch(String dalaba_switch) {
            this.dalaba_switch = dalaba_switch;
        }

        public String getLive_hide_switch() {
            return live_hide_switch;
        }

        public void setLive_hide_switch(String live_hide_switch) {
            this.live_hide_switch = live_hide_switch;
        }

        public String getLive_hide_switch_tips() {
            return live_hide_switch_tips;
        }

        public void setLive_hide_switch_tips(String live_hide_switch_tips) {
            this.live_hide_switch_tips = live_hide_switch_tips;
        }

        public String getLive_secret_switch() {
            return live_secret_switch;
        }

        public void setLive_secret_switch(String live_secret_switch) {
            this.live_secret_switch = live_secret_switch;
        }

        public String getLive_secret_switch_show() {
            return live_secret_switch_show;
        }

        public void setLive_secret_switch_show(String live_secret_switch_show) {
            this.live_secret_switch_show = live_secret_switch_show;
        }

        /** "1": a new head picture is also posted as a dynamic. */
        private String dynamic_sync_switch;

        /**
         * There is no setter for this field, so code in this class never assigns it; it holds
         * whatever was written into the field directly and null otherwise.
         */
        public String getDynamic_sync_switch() {
            return dynamic_sync_switch;
        }
    }
}
