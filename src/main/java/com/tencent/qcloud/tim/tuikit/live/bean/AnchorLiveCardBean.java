/*
 * Holds the anchor card as a data object whose DataBean carries the preview defaults, the flags
 * and tips for paid or interactive live, and a list of opening tips, each a TipBean of type and
 * text. Every String field starts as an empty string and the list as an empty ArrayList, so
 * reading a field that was never set gives empty rather than null.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Anchor card answered by the server before going live: preview defaults, paid-live tips.
 */
public class AnchorLiveCardBean {
    /**
     * Unlike the fields inside it, data has no default and stays null until set, so callers must
     * check it before reading.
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
         * Every field below is held as text, flags included, so callers compare strings rather
         * than test booleans or numbers.
         */
        private String live_poster = "";
        private String live_title = "";
        private String is_openlive_tip = "";
        private String is_interaction = "";
        private String is_ticket = "";
        /**
         * ticketBeans is a String like the rest, so any arithmetic on it needs parsing, and the
         * empty default must be handled first.
         */
        private String ticketBeans = "";
        private String interaction_tips = "";
        private String anchor_status = "";
        private String ticket_tips = "";
        private String last_record_status = "";
        private String is_jiadian = "";
        private String is_record = "";
        private String is_apply_pwd = "";
        /**
         * Starts as an empty, mutable list, so it can be iterated without a null check until a
         * setter stores something else.
         */
        private java.util.List<TipBean> openlive_tip_arr = new java.util.ArrayList<>();

        public String getLive_poster() {
            return live_poster;
        }

        public void setLive_poster(String live_poster) {
            this.live_poster = live_poster;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getIs_openlive_tip() {
            return is_openlive_tip;
        }

        public void setIs_openlive_tip(String is_openlive_tip) {
            this.is_openlive_tip = is_openlive_tip;
        }

        public String getIs_interaction() {
            return is_interaction;
        }

        public void setIs_interaction(String is_interaction) {
            this.is_interaction = is_interaction;
        }

        public String getIs_ticket() {
            return is_ticket;
        }

        public void setIs_ticket(String is_ticket) {
            this.is_ticket = is_ticket;
        }

        public String getTicketBeans() {
            return ticketBeans;
        }

        public void setTicketBeans(String ticketBeans) {
            this.ticketBeans = ticketBeans;
        }

        public String getInteraction_tips() {
            return interaction_tips;
        }

        public void setInteraction_tips(String interaction_tips) {
            this.interaction_tips = interaction_tips;
        }

        public String getAnchor_status() {
            return anchor_status;
        }

        public void setAnchor_status(String anchor_status) {
            this.anchor_status = anchor_status;
        }

        public String getTicket_tips() {
            return ticket_tips;
        }

        public void setTicket_tips(String ticket_tips) {
            this.ticket_tips = ticket_tips;
        }

        public String getLast_record_status() {
            return last_record_status;
        }

        public void setLast_record_status(String last_record_status) {
            this.last_record_status = last_record_status;
        }

        public String getIs_jiadian() {
            return is_jiadian;
        }

        public void setIs_jiadian(String is_jiadian) {
            this.is_jiadian = is_jiadian;
        }

        public String getIs_record() {
            return is_record;
        }

        public void setIs_record(String is_record) {
            this.is_record = is_record;
        }

        public String getIs_apply_pwd() {
            return is_apply_pwd;
        }

        public void setIs_apply_pwd(String is_apply_pwd) {
            this.is_apply_pwd = is_apply_pwd;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it change this bean.
         */
        public java.util.List<TipBean> getOpenlive_tip_arr() {
            return openlive_tip_arr;
        }

        /**
         * Replaces the list reference outright; passing null removes the empty default the field
         * started with.
         */
        public void setOpenlive_tip_arr(java.util.List<TipBean> openlive_tip_arr) {
            this.openlive_tip_arr = openlive_tip_arr;
        }

        /**
         * One opening tip: a type and its text, both empty by default.
         */
        public static class TipBean {
            private String type = "";
            private String text = "";

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
