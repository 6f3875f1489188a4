/*
 * Holds one list of GiftInfoBean under data.special_gift; data is null until set, while the list
 * starts as an empty ArrayList, so callers check getData() before reading it.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

/**
 * The special (privilege) gift list.
 */
public class SpecialGiftInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private java.util.List<GiftInfoBean> special_gift = new java.util.ArrayList<>();

        public java.util.List<GiftInfoBean> getSpecial_gift() {
            return special_gift;
        }

        public void setSpecial_gift(java.util.List<GiftInfoBean> special_gift) {
            this.special_gift = special_gift;
        }
    }
}
