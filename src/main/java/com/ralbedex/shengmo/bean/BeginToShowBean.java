/*
 * Holds a reply whose data groups four String identifiers and flags with a watermark, given as an
 * image address plus three floats for its position and width. The class only stores values and
 * gives no unit for the floats, so how they are scaled is left to the code that reads them.
 */
package com.ralbedex.shengmo.bean;

/**
 * The room a live show starts in, whether the app records it, its log and stream, and the watermark.
 */
public class BeginToShowBean {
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
        private String room_id;
        private String live_log_id;
        /**
         * streamName is camelCase while its siblings are snake_case; if values are matched by
         * field name, each key must be spelled exactly as its field.
         */
        private String streamName;
        /**
         * A String, not a boolean, so a caller tests its text; it is null when never set.
         */
        private String is_app_record;
        private String watermark_url;
        /**
         * The three watermark floats default to 0.0 when never set, which a reader cannot tell
         * apart from an explicit 0.
         */
        private float watermark_x;
        private float watermark_y;
        private float watermark_width;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getLive_log_id() {
            return live_log_id;
        }

        public void setLive_log_id(String live_log_id) {
            this.live_log_id = live_log_id;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }

        public String getIs_app_record() {
            return is_app_record;
        }

        public void setIs_app_record(String is_app_record) {
            this.is_app_record = is_app_record;
        }

        public String getWatermark_url() {
            return watermark_url;
        }

        public void setWatermark_url(String watermark_url) {
            this.watermark_url = watermark_url;
        }

        public float getWatermark_x() {
            return watermark_x;
        }

        public void setWatermark_x(float watermark_x) {
            this.watermark_x = watermark_x;
        }

        public float getWatermark_y() {
            return watermark_y;
        }

        public void setWatermark_y(float watermark_y) {
            this.watermark_y = watermark_y;
        }

        public float getWatermark_width() {
            return watermark_width;
        }

        public void setWatermark_width(float watermark_width) {
            this.watermark_width = watermark_width;
        }
    }
}
