/*
 * Wraps a go-live check: an int retcode, a msg and a DataBean whose seven fields are all strings.
 * Those fields cover the flag, the live type, the room id and four video settings. Callers read
 * getData() and convert whichever strings they need. Nothing here validates them.
 */
package com.ralbedex.shengmo.bean;

/**
 * Whether the user may go live (is_live), on which engine (live_type), in which room, and the video settings.
 */
public class NewAnchorAuthBean {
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
         * is_live is text, not a boolean, so compare it with equals against the exact expected
         * string. Boolean.parseBoolean("1") would return false.
         */
        private String is_live;
        private String live_type;
        private String room_id;
        /**
         * Width, height, frame rate and code rate are strings. A width of "720" must go through
         * Integer.parseInt to become 720 before it can size a video, and a null or empty value
         * there throws NumberFormatException.
         */
        private String live_width;
        private String live_height;
        private String live_frame_rate;
        private String live_code_rate;

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getLive_type() {
            return live_type;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getLive_width() {
            return live_width;
        }

        public void setLive_width(String live_width) {
            this.live_width = live_width;
        }

        public String getLive_height() {
            return live_height;
        }

        public void setLive_height(String live_height) {
            this.live_height = live_height;
        }

        public String getLive_frame_rate() {
            return live_frame_rate;
        }

        public void setLive_frame_rate(String live_frame_rate) {
            this.live_frame_rate = live_frame_rate;
        }

        public String getLive_code_rate() {
            return live_code_rate;
        }

        public void setLive_code_rate(String live_code_rate) {
            this.live_code_rate = live_code_rate;
        }
    }
}
