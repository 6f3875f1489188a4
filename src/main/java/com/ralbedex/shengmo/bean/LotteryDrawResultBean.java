/*
 * Wraps a draw outcome in plain objects with no logic of their own. The outer object pairs an int
 * retcode and a msg with one DataBean. DataBean holds a list of ListBean entries beside four
 * strings, and each ListBean describes one gift. Callers go from getData() to getList() and then
 * to each entry's getters. No field starts out set, so each of those steps needs a null check.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The gifts one draw gave (list), with the balances and lucky value after it.
 */
public class LotteryDrawResultBean {
    /**
     * Because this is a primitive int, an object built without a value reads 0 here rather than
     * null, and that 0 cannot be told apart from a code that really was 0.
     */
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
         * Stays null until setList is called, so a null list and an empty list are different cases
         * for the caller. setList stores the given reference as is.
         */
        private List<ListBean> list;
        /**
         * Counts are stored as text, so a value such as "5" needs Integer.parseInt before any
         * arithmetic. A null or non-numeric value there throws NumberFormatException.
         */
        private String star_times;
        private String prize_suipian_times;
        private String star_lucky_num;
        private String tips;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public static class ListBean {
            private String gift_id;
            private String gift_name;
            private String gift_icon;
            private String gift_price;
            private String num;

            /**
             * Only gift_id has a setter in this class. gift_name, gift_icon, gift_price and num
             * can be read but are written by nothing shown, so they stay null unless something
             * writes the fields directly.
             */
            public String getGift_name() {
                return gift_name;
            }

            public String getGift_icon() {
                return gift_icon;
            }

            public String getGift_price() {
                return gift_price;
            }

            public String getNum() {
                return num;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }
        }
    }
}
