/*
 * Wraps a DataBean of five text fields in a data field that is null until set, so callers of
 * getData() must check it before reading.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Whether the user may watch a live room: ticket, purchase and trial.
 */
public class LivePermissionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Every field is text, try_num and try_time included; a caller turning one into a number
         * must handle the "" default, on which Integer.parseInt throws NumberFormatException.
         */
        private String is_ticket = "";
        private String is_buy = "";
        private String try_num = "";
        private String try_time = "";
        private String try_msg = "";

        public String getIs_ticket() {
            return is_ticket;
        }

        public void setIs_ticket(String is_ticket) {
            this.is_ticket = is_ticket;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public String getTry_num() {
            return try_num;
        }

        public void setTry_num(String try_num) {
            this.try_num = try_num;
        }

        public String getTry_time() {
            return try_time;
        }

        public void setTry_time(String try_time) {
            this.try_time = try_time;
        }

        public String getTry_msg() {
            return try_msg;
        }

        public void setTry_msg(String try_msg) {
            this.try_msg = try_msg;
        }
    }
}
