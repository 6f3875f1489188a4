/*
 * Wraps a response whose data is one DataBean holding a list of ListBean entries, each describing
 * a gift with its name, image, price and required count as strings. A caller walks
 * getData().getList(), and every level can be null if unfilled. Within each entry, gift_svgaurl
 * behaves differently from the rest: it starts as an empty string and has only a getter.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The gifts chips can be exchanged (synthesised) into, each with the number of chips it needs.
 */
public class SynthesisGiftBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String gift_id;
            private String gift_name;
            private String gift_image;
            private String gift_beans;
            /**
             * The count as text; comparing it against a chip balance requires parsing both sides
             * first.
             */
            private String num;
            /**
             * Initialised to an empty string instead of null, so getGift_svgaurl returns non-null
             * unless the field is overwritten directly; with no setter, nothing in this class
             * changes it.
             */
            private String gift_svgaurl = "";

            public String getGift_svgaurl() {
                return gift_svgaurl;
            }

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
