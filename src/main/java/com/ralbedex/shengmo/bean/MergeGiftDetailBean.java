/*
 * Describes a merge as two GiftBean objects, gift and merge_gift, next to an int is_can and a tips
 * string. All of this is wrapped with an int retcode and a msg. Both gifts use the same GiftBean
 * type, so one piece of display code can read either of them. Values are kept exactly as set, and
 * no method checks or converts them.
 */
package com.ralbedex.shengmo.bean;

/**
 * What merging a gift gives: the gift, the merged gift, whether one can merge (is_can) and a tip.
 */
public class MergeGiftDetailBean {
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
         * gift and merge_gift are separate references of one type. Either may be null, so check
         * each one before reading its fields.
         */
        private GiftBean gift;
        private GiftBean merge_gift;
        /**
         * This is an int, so an unset value reads 0. The meaning of each value is not defined
         * here, so compare against the exact codes the caller relies on.
         */
        private int is_can;
        private String tips;

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public GiftBean getMerge_gift() {
            return merge_gift;
        }

        public void setMerge_gift(GiftBean merge_gift) {
            this.merge_gift = merge_gift;
        }

        public int getIs_can() {
            return is_can;
        }

        public void setIs_can(int is_can) {
            this.is_can = is_can;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public static class GiftBean {
            private String gift_id;
            private String gift_name;
            private String gift_image;
            /**
             * gift_beans and level_num are strings and must be parsed before comparing or adding;
             * for example, Integer.parseInt("20") gives 20. Expect NumberFormatException on null
             * or non-digit text.
             */
            private String gift_beans;
            private String level_num;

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

            public String getLevel_num() {
                return level_num;
            }

            public void setLevel_num(String level_num) {
                this.level_num = level_num;
            }
        }
    }
}
