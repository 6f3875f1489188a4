/*
 * Carries a response of retcode, msg and a nested DataBean of app-wide configuration values. These
 * are thirty String settings covering home and dynamic positions, live features, group features,
 * chat pictures, tip texts and three *_is_new values, plus one list of live warning strings. Each
 * field has one getter and one setter that read or write it directly. Only live_is_show starts as
 * an empty string; every other field stays null until its setter runs, so callers must null-check
 * before using a value.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

public class SystemConfigBean {

    /**
     * A primitive that reads 0 until set, unlike msg and data, which start null.
     */
    private int retcode;
    private String msg;
    /**
     * Null until setData runs; any read of a setting goes through getData() and must handle that.
     */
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

    /**
     * Field names mix snake_case and camelCase, and each accessor copies its field's spelling: for
     * example, liveTypeLimit gives getLiveTypeLimit while live_index gives getLive_index. Renaming
     * a field means renaming its accessors to match.
     */
    public static class DataBean {

        /**
         * Flags such as hide_dy_square are Strings, not booleans, so checks must compare text and
         * guard against null.
         */
        private String hide_dy_square;
        private String dynamic_author_type_msg;
        private String chat_title_config;
        /**
         * Each position setting and its _id counterpart are separate fields set independently;
         * nothing in this class keeps a pair consistent.
         */
        private String default_home_position_type;
        private String default_home_position_id;
        private String default_dynamic_position;
        private String default_dynamic_position_id;
        private String top_pic;
        /**
         * The limit and its tip text are separate fields; setting one leaves the other unchanged.
         */
        private String liveTypeLimit;
        private String liveTypeLimitTip;
        private String showShortVideo;
        private String showLiveRank;
        /**
         * Held as text; Long.parseLong throws NumberFormatException if the value is null or not a
         * whole number, so numeric use needs a guard.
         */
        private String live_duration_time;
        private String private_chatpic_status;
        private String group_chatpic_status;
        /**
         * The three *_is_new values are independent Strings, each null until set.
         */
        private String cjbg_is_new;
        private String smmp_is_new;
        private String zdhf_is_new;
        private String group_square_text;
        /**
         * Tip and text fields are stored as given; no trimming or formatting happens here.
         */
        private String group_tips;
        private String end_system_text;
        private String perfect_card_tips;
        private String water_switch_tips;
        private String group_fold_type;
        private String live_index;
        private String week_rank_did;
        private String live_playback;
        private String group_position;
        private String group_is_show;
        /**
         * The only field with an initial value: getLive_is_show returns "" on a fresh bean, while
         * every other getter returns null.
         */
        private String live_is_show="";

        /**
         * Null, not an empty list, until setLiveWarningConfig runs, so iteration needs a null
         * check.
         */
        private List<String> liveWarningConfig;

        public List<String> getLiveWarningConfig() {
            return liveWarningConfig;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through
         * getLiveWarningConfig.
         */
        public void setLiveWarningConfig(List<String> liveWarningConfig) {
            this.liveWarningConfig = liveWarningConfig;
        }

        /**
         * Accessor pairs follow no field order; live_is_show, declared last among the Strings, has
         * its pair near the top.
         */
        public String getLive_is_show() {
            return live_is_show;
        }

        public void setLive_is_show(String live_is_show) {
            this.live_is_show = live_is_show;
        }

        public String getGroup_position() {
            return group_position;
        }

        public void setGroup_position(String group_position) {
            this.group_position = group_position;
        }

        public String getGroup_is_show() {
            return group_is_show;
        }

        public void setGroup_is_show(String group_is_show) {
            this.group_is_show = group_is_show;
        }

        public String getLive_playback() {
            return live_playback;
        }

        public void setLive_playback(String live_playback) {
            this.live_playback = live_playback;
        }

        public String getLive_index() {
            return live_index;
        }

        public void setLive_index(String live_index) {
            this.live_index = live_index;
        }

        public String getWeek_rank_did() {
            return week_rank_did;
        }

        public void setWeek_rank_did(String week_rank_did) {
            this.week_rank_did = week_rank_did;
        }

        public String getPerfect_card_tips() {
            return perfect_card_tips;
        }

        public void setPerfect_card_tips(String perfect_card_tips) {
            this.perfect_card_tips = perfect_card_tips;
        }

        public String getEnd_system_text() {
            return end_system_text;
        }

        public void setEnd_system_text(String end_system_text) {
            this.end_system_text = end_system_text;
        }

        public String getGroup_fold_type() {
            return group_fold_type;
        }

        public void setGroup_fold_type(String group_fold_type) {
            this.group_fold_type = group_fold_type;
        }

        public String getWater_switch_tips() {
            return water_switch_tips;
        }

        public void setWater_switch_tips(String water_switch_tips) {
            this.water_switch_tips = water_switch_tips;
        }

        /**
         * showShortVideo and showLiveRank are text values, so a check is a string comparison such
         * as equals rather than a boolean test.
         */
        public String getShowShortVideo() {
            return showShortVideo;
        }

        public void setShowShortVideo(String showShortVideo) {
            this.showShortVideo = showShortVideo;
        }

        public String getDefault_home_position_id() {
            return default_home_position_id;
        }

        public void setDefault_home_position_id(String default_home_position_id) {
            this.default_home_position_id = default_home_position_id;
        }

        public String getDefault_dynamic_position() {
            return default_dynamic_position;
        }

        public void setDefault_dynamic_position(String default_dynamic_position) {
            this.default_dynamic_position = default_dynamic_position;
        }

        public String getDefault_dynamic_position_id() {
            return default_dynamic_position_id;
        }

        public void setDefault_dynamic_position_id(String default_dynamic_position_id) {
            this.default_dynamic_position_id = default_dynamic_position_id;
        }

        public String getGroup_tips() {
            return group_tips;
        }

        public void setGroup_tips(String group_tips) {
            this.group_tips = group_tips;
        }

        public String getDefault_home_position_type() {
            return default_home_position_type;
        }

        public void setDefault_home_position_type(String default_home_position_type) {
            this.default_home_position_type = default_home_position_type;
        }

        public String getDynamic_author_type_msg() {
            return dynamic_author_type_msg;
        }

        public void setDynamic_author_type_msg(String dynamic_author_type_msg) {
            this.dynamic_author_type_msg = dynamic_author_type_msg;
        }

        public String getHide_dy_square() {
            return hide_dy_square;
        }

        public void setHide_dy_square(String hide_dy_square) {
            this.hide_dy_square = hide_dy_square;
        }

        /**
         * Returns the raw text unchanged; any conversion to a duration value is left to callers.
         */
        public String getLive_duration_time() {
            return live_duration_time;
        }

        public void setLive_duration_time(String live_duration_time) {
            this.live_duration_time = live_duration_time;
        }

        public String getPrivate_chatpic_status() {
            return private_chatpic_status;
        }

        public void setPrivate_chatpic_status(String private_chatpic_status) {
            this.private_chatpic_status = private_chatpic_status;
        }

        public String getGroup_chatpic_status() {
            return group_chatpic_status;
        }

        public void setGroup_chatpic_status(String group_chatpic_status) {
            this.group_chatpic_status = group_chatpic_status;
        }

        public String getCjbg_is_new() {
            return cjbg_is_new;
        }

        public void setCjbg_is_new(String cjbg_is_new) {
            this.cjbg_is_new = cjbg_is_new;
        }

        public String getSmmp_is_new() {
            return smmp_is_new;
        }

        public void setSmmp_is_new(String smmp_is_new) {
            this.smmp_is_new = smmp_is_new;
        }

        public String getZdhf_is_new() {
            return zdhf_is_new;
        }

        public void setZdhf_is_new(String zdhf_is_new) {
            this.zdhf_is_new = zdhf_is_new;
        }

        public String getGroup_square_text() {
            return group_square_text;
        }

        public void setGroup_square_text(String group_square_text) {
            this.group_square_text = group_square_text;
        }

        public String getLiveTypeLimitTip() {
            return liveTypeLimitTip;
        }

        public void setLiveTypeLimitTip(String liveTypeLimitTip) {
            this.liveTypeLimitTip = liveTypeLimitTip;
        }

        public String getLiveTypeLimit() {
            return liveTypeLimit;
        }

        public void setLiveTypeLimit(String liveTypeLimit) {
            this.liveTypeLimit = liveTypeLimit;
        }

        public String getShowLiveRank() {
            return showLiveRank;
        }

        public void setShowLiveRank(String showLiveRank) {
            this.showLiveRank = showLiveRank;
        }

        /**
         * top_pic is returned as stored; nothing here checks its form.
         */
        public String getTop_pic() {
            return top_pic;
        }

        public void setTop_pic(String top_pic) {
            this.top_pic = top_pic;
        }

        /**
         * chat_title_config is declared third yet its accessors come last; the order affects
         * nothing.
         */
        public String getChat_title_config() {
            return chat_title_config;
        }

        public void setChat_title_config(String chat_title_config) {
            this.chat_title_config = chat_title_config;
        }
    }
}
