/*
 * Wraps the panel data in DataBean: three lists of GiftInfoBean, one list of BlindBoxBean and the
 * rich_beans text. The outer data field is null until set, while each list starts as an empty
 * ArrayList, so once data exists a missing section reads as an empty list rather than null.
 * BlindBoxBean is nested inside DataBean and keeps its own field names.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

/**
 * The gift panel lists: goods, fan-club gifts, knapsack, blind boxes and the balance.
 */
public class NormalGiftInfo {
    /**
     * No initializer: getData() returns null until setData or a reader assigns it, so check it
     * first.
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
         * goods, fanclub_gift and knapsack hold the same GiftInfoBean type, so code written for
         * one list takes the others; their getters return the lists themselves, and setters store
         * the caller's lists, not copies.
         */
        private java.util.List<GiftInfoBean> goods = new java.util.ArrayList<>();
        private java.util.List<GiftInfoBean> fanclub_gift = new java.util.ArrayList<>();
        private java.util.List<GiftInfoBean> knapsack = new java.util.ArrayList<>();
        /**
         * Holds BlindBoxBean, not GiftInfoBean, so code that handles the three gift lists cannot
         * take this one as is.
         */
        private java.util.List<BlindBoxBean> blindbox_v2 = new java.util.ArrayList<>();
        /**
         * Text, not a number; a caller that compares it with a gift's gift_beans must parse both
         * and handle "", on which Integer.parseInt throws NumberFormatException.
         */
        private String rich_beans = "";

        public java.util.List<GiftInfoBean> getGoods() {
            return goods;
        }

        public void setGoods(java.util.List<GiftInfoBean> goods) {
            this.goods = goods;
        }

        public java.util.List<GiftInfoBean> getFanclub_gift() {
            return fanclub_gift;
        }

        public void setFanclub_gift(java.util.List<GiftInfoBean> fanclub_gift) {
            this.fanclub_gift = fanclub_gift;
        }

        public java.util.List<GiftInfoBean> getKnapsack() {
            return knapsack;
        }

        public void setKnapsack(java.util.List<GiftInfoBean> knapsack) {
            this.knapsack = knapsack;
        }

        public java.util.List<BlindBoxBean> getBlindbox_v2() {
            return blindbox_v2;
        }

        public void setBlindbox_v2(java.util.List<BlindBoxBean> blindbox_v2) {
            this.blindbox_v2 = blindbox_v2;
        }

        public String getRich_beans() {
            return rich_beans;
        }

        public void setRich_beans(String rich_beans) {
            this.rich_beans = rich_beans;
        }

        /**
         * Unlike GiftInfoBean it names its fields id, blindbox_image, blindbox_name and beans, and
         * has no num, gift_type or gift_tip_sign; it shares only the five gift_tip_ text field
         * names.
         */
        public static class BlindBoxBean {
            private String id = "";
            private String blindbox_image = "";
            private String blindbox_name = "";
            private String beans = "";
            private String gift_tip_icon = "";
            private String gift_tip_title = "";
            private String gift_tip_info = "";
            private String gift_tip_text = "";
            private String gift_tip_url = "";

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBlindbox_image() {
                return blindbox_image;
            }

            public void setBlindbox_image(String blindbox_image) {
                this.blindbox_image = blindbox_image;
            }

            public String getBlindbox_name() {
                return blindbox_name;
            }

            public void setBlindbox_name(String blindbox_name) {
                this.blindbox_name = blindbox_name;
            }

            public String getBeans() {
                return beans;
            }

            public void setBeans(String beans) {
                this.beans = beans;
            }

            public String getGift_tip_icon() {
                return gift_tip_icon;
            }

            public void setGift_tip_icon(String gift_tip_icon) {
                this.gift_tip_icon = gift_tip_icon;
            }

            public String getGift_tip_title() {
                return gift_tip_title;
            }

            public void setGift_tip_title(String gift_tip_title) {
                this.gift_tip_title = gift_tip_title;
            }

            public String getGift_tip_info() {
                return gift_tip_info;
            }

            public void setGift_tip_info(String gift_tip_info) {
                this.gift_tip_info = gift_tip_info;
            }

            public String getGift_tip_text() {
                return gift_tip_text;
            }

            public void setGift_tip_text(String gift_tip_text) {
                this.gift_tip_text = gift_tip_text;
            }

            public String getGift_tip_url() {
                return gift_tip_url;
            }

            public void setGift_tip_url(String gift_tip_url) {
                this.gift_tip_url = gift_tip_url;
            }
        }
    }
}
