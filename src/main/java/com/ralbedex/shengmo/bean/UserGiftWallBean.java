/*
 * Holds a response whose data describes one user (uid, nickname, head_pic), several counts and two
 * lists of GiftArrBean. giftArr and unGiftArr share one element type, so an item can move from one
 * list to the other without conversion. The counts are Strings set on their own. Nothing here
 * derives have_gift_num or unhave_gift_num from the list sizes, so they keep whatever was last set
 * even if the lists change.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A user's gift wall: the gifts lit (giftArr) and not yet lit (unGiftArr), with the counts and rank.
 */
public class UserGiftWallBean {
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
     * Data is a single object here, not a list.
     */
    public static class DataBean {
        private String uid;
        private String nickname;
        private String head_pic;
        /**
         * allnum, kind_rank, have_gift_num and unhave_gift_num are Strings, so parse them before
         * using them as numbers. For example, Integer.parseInt("12") gives 12, while null or ""
         * throws NumberFormatException.
         */
        private String allnum;
        private String kind_rank;
        private String have_gift_num;
        private String unhave_gift_num;
        /**
         * Both lists are null if never set. A reader has to handle a null list as a separate state
         * from an empty one.
         */
        private List<GiftArrBean> giftArr;
        private List<GiftArrBean> unGiftArr;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getAllnum() {
            return allnum;
        }

        public void setAllnum(String allnum) {
            this.allnum = allnum;
        }

        public String getKind_rank() {
            return kind_rank;
        }

        public void setKind_rank(String kind_rank) {
            this.kind_rank = kind_rank;
        }

        public String getHave_gift_num() {
            return have_gift_num;
        }

        public void setHave_gift_num(String have_gift_num) {
            this.have_gift_num = have_gift_num;
        }

        public String getUnhave_gift_num() {
            return unhave_gift_num;
        }

        public void setUnhave_gift_num(String unhave_gift_num) {
            this.unhave_gift_num = unhave_gift_num;
        }

        /**
         * Returns the list itself, so sorting or filtering it in place reorders this bean's data.
         */
        public List<GiftArrBean> getGiftArr() {
            return giftArr;
        }

        public void setGiftArr(List<GiftArrBean> giftArr) {
            this.giftArr = giftArr;
        }

        public List<GiftArrBean> getUnGiftArr() {
            return unGiftArr;
        }

        public void setUnGiftArr(List<GiftArrBean> unGiftArr) {
            this.unGiftArr = unGiftArr;
        }

        /**
         * One gift entry. Its uid and head_pic are fields of its own, not filled from DataBean's
         * fields of the same name.
         */
        public static class GiftArrBean {
            private String gift_id;
            private String gift_name;
            private String gift_img;
            private String gift_beans;
            private String gift_svgaurl;
            /**
             * num and gift_sum are two independent Strings. No code here derives one from the
             * other or from gift_beans.
             */
            private String num;
            private String gift_sum;
            private String type;
            private String uid;
            private String head_pic;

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

            public String getGift_img() {
                return gift_img;
            }

            public void setGift_img(String gift_img) {
                this.gift_img = gift_img;
            }

            public String getGift_beans() {
                return gift_beans;
            }

            public void setGift_beans(String gift_beans) {
                this.gift_beans = gift_beans;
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

            public String getGift_sum() {
                return gift_sum;
            }

            public void setGift_sum(String gift_sum) {
                this.gift_sum = gift_sum;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
            }
        }
    }
}
