/*
 * Holds what the gift panel shows: an int retcode, a msg and one DataBean, which carries a
 * rich_beans string and six lists. goods, fanclub_gift and wealth_list share GoodsBean; knapsack
 * uses KnapsackBean; and the two blind box lists share BlindBoxBean. GoodsBean and KnapsackBean
 * declare the same seven fields with the same accessors but are separate types, so code that shows
 * both must handle both types or convert one into the other. Every list is null until set, and no
 * method here filters, sorts or merges them.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The gift panel's lists: the wallet's rich_beans, the gifts on sale (goods), fan club gifts, the
 * wealth list, the knapsack (gifts owned, with num) and the blind boxes.
 */
public class NormalGiftBean {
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
         * The balance is a string. Long.parseLong("1200") gives 1200 for arithmetic, while a null
         * or decimal value throws NumberFormatException.
         */
        private String rich_beans;
        /**
         * goods, fanclub_gift and wealth_list all hold GoodsBean, so one adapter type can list any
         * of them. A list that was never set stays null rather than empty.
         */
        private List<GoodsBean> goods;
        private List<GoodsBean> fanclub_gift;
        private List<GoodsBean> wealth_list;
        /**
         * knapsack uses KnapsackBean instead of GoodsBean even though the fields are identical. A
         * List<KnapsackBean> therefore cannot be passed where a List<GoodsBean> is expected.
         */
        private List<KnapsackBean> knapsack;
        /**
         * blindbox and blindbox_v2 sit side by side with the same element type. Nothing here
         * chooses between them, so the caller decides which list to show.
         */
        private List<BlindBoxBean> blindbox;
        private List<BlindBoxBean> blindbox_v2;

        public String getRich_beans() {
            return rich_beans;
        }

        public void setRich_beans(String rich_beans) {
            this.rich_beans = rich_beans;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<GoodsBean> getFanclub_gift() {
            return fanclub_gift;
        }

        public void setFanclub_gift(List<GoodsBean> fanclub_gift) {
            this.fanclub_gift = fanclub_gift;
        }

        public List<GoodsBean> getWealth_list() {
            return wealth_list;
        }

        public void setWealth_list(List<GoodsBean> wealth_list) {
            this.wealth_list = wealth_list;
        }

        public List<KnapsackBean> getKnapsack() {
            return knapsack;
        }

        public void setKnapsack(List<KnapsackBean> knapsack) {
            this.knapsack = knapsack;
        }

        public List<BlindBoxBean> getBlindbox() {
            return blindbox;
        }

        public void setBlindbox(List<BlindBoxBean> blindbox) {
            this.blindbox = blindbox;
        }

        public List<BlindBoxBean> getBlindbox_v2() {
            return blindbox_v2;
        }

        public void setBlindbox_v2(List<BlindBoxBean> blindbox_v2) {
            this.blindbox_v2 = blindbox_v2;
        }

        public static class GoodsBean {
            private String gift_id;
            private String gift_name;
            private String gift_image;
            private String gift_beans;
            /**
             * gift_lottieurl and gift_svgaurl are independent strings, and either or both may be
             * null. The caller must pick whichever one is present.
             */
            private String gift_lottieurl;
            private String gift_svgaurl;
            /**
             * GoodsBean carries num as well as KnapsackBean, so a goods entry can hold a count
             * too. It is text and must be parsed before use.
             */
            private String num;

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

            public String getGift_lottieurl() {
                return gift_lottieurl;
            }

            public void setGift_lottieurl(String gift_lottieurl) {
                this.gift_lottieurl = gift_lottieurl;
            }

            public String getGift_svgaurl() {
                return gift_svgaurl;
            }

            public void setGift_svgaurl(String gift_svgaurl) {
                this.gift_svgaurl = gift_svgaurl;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        public static class KnapsackBean {
            private String gift_id;
            private String gift_name;
            private String gift_image;
            private String gift_beans;
            private String gift_lottieurl;
            private String gift_svgaurl;
            /**
             * num is text: Integer.parseInt("3") gives 3, but a null value throws
             * NumberFormatException. Guard it before showing it or subtracting from it.
             */
            private String num;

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

            public String getGift_lottieurl() {
                return gift_lottieurl;
            }

            public void setGift_lottieurl(String gift_lottieurl) {
                this.gift_lottieurl = gift_lottieurl;
            }

            public String getGift_svgaurl() {
                return gift_svgaurl;
            }

            public void setGift_svgaurl(String gift_svgaurl) {
                this.gift_svgaurl = gift_svgaurl;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        public static class BlindBoxBean {
            /**
             * BlindBoxBean uses id and beans instead of the gift_ prefixed names of the other two
             * item types. Code written against those getters cannot read a blind box through the
             * same calls.
             */
            private String id;
            private String blindbox_name;
            private String blindbox_image;
            private String beans;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBlindbox_name() {
                return blindbox_name;
            }

            public void setBlindbox_name(String blindbox_name) {
                this.blindbox_name = blindbox_name;
            }

            public String getBlindbox_image() {
                return blindbox_image;
            }

            public void setBlindbox_image(String blindbox_image) {
                this.blindbox_image = blindbox_image;
            }

            public String getBeans() {
                return beans;
            }

            public void setBeans(String beans) {
                this.beans = beans;
            }
        }
    }
}
