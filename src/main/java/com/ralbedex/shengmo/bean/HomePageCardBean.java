/*
 * Holds retcode and msg beside a list of cards, each with a name, a picture and three jump fields.
 * All card fields are strings, stored and returned exactly as given, and the list is null until
 * set.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The cards of the home page: picture, name and where a tap goes (jump_type, jump_url, jump_id).
 */
public class HomePageCardBean {
    private int retcode;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The _new suffix belongs to the field name as it stands; this field and the picture below
         * are a card's only name and image fields.
         */
        private String card_name_new;
        private String card_pic_new;
        /**
         * jump_type, jump_url and jump_id are set one at a time and nothing here links them, so a
         * card can hold any mix of the three. Code handling a tap has to decide, for each type,
         * which of the other two to use.
         */
        private String jump_type;
        private String jump_url;
        private String jump_id;

        public String getCard_name_new() {
            return card_name_new;
        }

        public void setCard_name_new(String card_name_new) {
            this.card_name_new = card_name_new;
        }

        public String getCard_pic_new() {
            return card_pic_new;
        }

        public void setCard_pic_new(String card_pic_new) {
            this.card_pic_new = card_pic_new;
        }

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getJump_id() {
            return jump_id;
        }

        public void setJump_id(String jump_id) {
            this.jump_id = jump_id;
        }
    }
}
