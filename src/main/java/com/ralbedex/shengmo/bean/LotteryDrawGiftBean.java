/*
 * Carries a status code, a message and one DataBean nesting three layers: a rule_url, a ConfigBean
 * of settings with two ButtonBean buttons, and a list of ListBean gifts. Every class is a plain
 * holder with a getter and setter per field, so a caller walks data, then config or list, checking
 * each step for null, as no level sets a default.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The gifts a lottery draw can give (list) with the draw's settings (config).
 */
public class LotteryDrawGiftBean {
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
         * DataBean and ConfigBean each have their own rule_url; the two are independent fields, so
         * setting one leaves the other untouched and a caller must choose which to read.
         */
        private String rule_url;
        private ConfigBean config;
        private List<ListBean> list;

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ConfigBean {
            private String tip;
            private String rule_text;
            private String rule_url;
            /**
             * These three values are kept as text; a caller doing arithmetic must parse each,
             * since compared as strings a star_lucky_num of "10" sorts before a star_times of "3".
             */
            private String star_times;
            private String prize_suipian_times;
            private String star_lucky_num;
            /**
             * One ButtonBean type serves both buttons, so left and right hold separate instances,
             * each with its own tip and name, and either may be null if never set.
             */
            private ButtonBean button_left;
            private ButtonBean button_right;

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public String getRule_text() {
                return rule_text;
            }

            public void setRule_text(String rule_text) {
                this.rule_text = rule_text;
            }

            public String getRule_url() {
                return rule_url;
            }

            public void setRule_url(String rule_url) {
                this.rule_url = rule_url;
            }

            public String getStar_times() {
                return star_times;
            }

            public void setStar_times(String star_times) {
                this.star_times = star_times;
            }

            public String getPrize_suipian_times() {
                return prize_suipian_times;
            }

            public void setPrize_suipian_times(String prize_suipian_times) {
                this.prize_suipian_times = prize_suipian_times;
            }

            public String getStar_lucky_num() {
                return star_lucky_num;
            }

            public void setStar_lucky_num(String star_lucky_num) {
                this.star_lucky_num = star_lucky_num;
            }

            public ButtonBean getButton_left() {
                return button_left;
            }

            public void setButton_left(ButtonBean button_left) {
                this.button_left = button_left;
            }

            public ButtonBean getButton_right() {
                return button_right;
            }

            public void setButton_right(ButtonBean button_right) {
                this.button_right = button_right;
            }

            /**
             * ButtonBean only pairs a tip with a name; ConfigBean's setters store the given
             * instance by reference, with no copy.
             */
            public static class ButtonBean {
                private String tip;
                private String name;

                public String getTip() {
                    return tip;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class ListBean {
            /**
             * Each gift row keeps its id, name, image and beans as text; gift_beans must be parsed
             * before any sum, and nothing here ensures gift_id is unique across the list.
             */
            private String gift_id;
            private String gift_name;
            private String gift_image;
            private String gift_beans;
            /**
             * gift_lucky_state and desc are stored as given; the class gives the state's values no
             * meaning and no default, so null reaches the caller.
             */
            private String gift_lucky_state;
            private String desc;

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_image() {
                return gift_image;
            }

            public void setGift_image(String gift_image) {
                this.gift_image = gift_image;
            }

            public String getGift_beans() {
                return gift_beans;
            }

            public void setGift_beans(String gift_beans) {
                this.gift_beans = gift_beans;
            }

            public String getGift_lucky_state() {
                return gift_lucky_state;
            }

            public void setGift_lucky_state(String gift_lucky_state) {
                this.gift_lucky_state = gift_lucky_state;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
