/*
 * Carries a response whose data describes one gift and embeds a nested user object. The path goes
 * through getData, then the gift fields, then getGuan_ming_user for the user's id, nickname,
 * picture, two text lines and an int flag. Every class here only stores and returns values.
 * Nothing links the gift status fields to the user object, so a caller must check each reference
 * for null on its own.
 */
package com.ralbedex.shengmo.bean;

/**
 * One gift of a gift wall: its picture, text and animation, how it is got (send_status, send_type)
 * and the user who named it (guan_ming_user).
 */
public class GiftWallDetailBean {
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

    /**
     * Every gift field is a string, including gift_id, so ids are compared as text.
     */
    public static class DataBean {
        private String gift_id;
        private String gift_name;
        private String gift_desc;
        private String gift_img;
        /**
         * Kept beside gift_img; the class does not choose between them, so a caller decides which
         * one to use.
         */
        private String gift_svgaurl;
        /**
         * Both status and type are strings whose values are not checked here; any branching on
         * them happens in callers by text comparison.
         */
        private String send_status;
        private String send_type;
        /**
         * May be null when unset; the nested object is stored and returned by reference.
         */
        private GuanMingUserBean guan_ming_user;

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

        public String getGift_desc() {
            return gift_desc;
        }

        public void setGift_desc(String gift_desc) {
            this.gift_desc = gift_desc;
        }

        public String getGift_img() {
            return gift_img;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public String getGift_svgaurl() {
            return gift_svgaurl;
        }

        public void setGift_svgaurl(String gift_svgaurl) {
            this.gift_svgaurl = gift_svgaurl;
        }

        public String getSend_status() {
            return send_status;
        }

        public void setSend_status(String send_status) {
            this.send_status = send_status;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public GuanMingUserBean getGuan_ming_user() {
            return guan_ming_user;
        }

        public void setGuan_ming_user(GuanMingUserBean guan_ming_user) {
            this.guan_ming_user = guan_ming_user;
        }

        /**
         * Nested user object; its fields are set and read independently of the gift fields around
         * it.
         */
        public static class GuanMingUserBean {
            private String uid;
            /**
             * Spelled nickName with a capital N, unlike the nickname fields of the other classes
             * shown, so code copying between them must use getNickName here.
             */
            private String nickName;
            private String head_pic;
            private String text_a;
            private String text_b;
            /**
             * An int, so it reads 0 when unset, whereas the other fields of this object read null.
             */
            private int is_sign;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }

            public String getText_a() {
                return text_a;
            }

            public void setText_a(String text_a) {
                this.text_a = text_a;
            }

            public String getText_b() {
                return text_b;
            }

            public void setText_b(String text_b) {
                this.text_b = text_b;
            }

            public int getIs_sign() {
                return is_sign;
            }

            public void setIs_sign(int is_sign) {
                this.is_sign = is_sign;
            }
        }
    }
}
