/*
 * Holds a reply whose data describes one item through String fields for text, images and an
 * animation, a String pair (type, type_content), and a list of ProductBean rows. Both nested
 * classes are static, so each can be built without an outer instance. Everything is stored as
 * given and returned by reference; nothing is checked or converted.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * One entrance effect (car): its text, cover and animation, the prices it is sold at (product) and
 * the buy button's state (type, type_content).
 */
public class CarInfoModel {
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
        private String name;
        private String content;
        private String cover;
        private String animation;
        /**
         * animation and svga_entity are separate plain Strings; the class sets no link between
         * them, so keeping them in step is up to whoever fills them.
         */
        private String svga_entity;
        private String commonProblemUrl;
        /**
         * A String, not an int or enum, so callers must compare its text with equals; type_content
         * is a separate String set on its own.
         */
        private String type;
        private String type_content;
        /**
         * Null until set; getProduct() returns this list itself, so an absent or empty list must
         * be checked before indexing.
         */
        private List<ProductBean> product;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public String getSvga_entity() {
            return svga_entity;
        }

        public void setSvga_entity(String svga_entity) {
            this.svga_entity = svga_entity;
        }

        public String getCommonProblemUrl() {
            return commonProblemUrl;
        }

        public void setCommonProblemUrl(String commonProblemUrl) {
            this.commonProblemUrl = commonProblemUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_content() {
            return type_content;
        }

        public void setType_content(String type_content) {
            this.type_content = type_content;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public static class ProductBean {
            private String product_id;
            /**
             * A String; parse it before arithmetic, and a null or non-numeric value then throws
             * NumberFormatException.
             */
            private String wallet;
            /**
             * name has no setter, unlike product_id and wallet, so Java code cannot assign it and
             * it reads null unless filled some other way.
             */
            private String name;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getWallet() {
                return wallet;
            }

            public void setWallet(String wallet) {
                this.wallet = wallet;
            }

            public String getName() {
                return name;
            }
        }
    }
}
