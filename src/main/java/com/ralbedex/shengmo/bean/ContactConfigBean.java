/*
 * Holds one reply to the contact-card settings request as a tree of mutable objects: the top level
 * carries retcode and msg beside a DataBean, which carries the rule text and a list of MkGiftBean
 * entries. Each value is stored and returned as given, and nothing here checks, parses or copies
 * it.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The contact-card settings: the rule text and the gifts one may ask for (mk_gift).
 */
public class ContactConfigBean {
    /**
     * Reads 0 until setRetcode is called, since an unset int field defaults to 0, so an unfilled
     * bean cannot be told from a reply that really sent 0.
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
        private String mk_rule;
        /**
         * Null until set; the getter hands back this same list object, so changes made through it
         * are seen by every holder of the bean.
         */
        private List<MkGiftBean> mk_gift;

        public String getMk_rule() {
            return mk_rule;
        }

        public void setMk_rule(String mk_rule) {
            this.mk_rule = mk_rule;
        }

        public List<MkGiftBean> getMk_gift() {
            return mk_gift;
        }

        public void setMk_gift(List<MkGiftBean> mk_gift) {
            this.mk_gift = mk_gift;
        }

        public static class MkGiftBean {
            private String gift_id;
            private String gift_name;
            private String gift_image;
            /**
             * Kept as text; nothing here parses it, so any sum or comparison over gifts must
             * convert it first and handle null.
             */
            private String gift_beans;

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
        }
    }
}
