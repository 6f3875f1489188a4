/*
 * Holds a gift message's type string and a nested ContentDictBean through plain getters and
 * setters with no validation, so every unset field reads as null.
 */
package com.ralbedex.shengmo.tim.bean;

/**
 * The IM custom message of a sent gift: its type and the gift in contentDict.
 */
public class GiftMessageBean {
    private String costomMassageType;
    private ContentDictBean contentDict;

    public String getCostomMassageType() {
        return costomMassageType;
    }

    public void setCostomMassageType(String costomMassageType) {
        this.costomMassageType = costomMassageType;
    }

    public ContentDictBean getContentDict() {
        return contentDict;
    }

    public void setContentDict(ContentDictBean contentDict) {
        this.contentDict = contentDict;
    }

    /**
     * All eight gift fields are strings, including number and orderid; a caller that needs a count
     * must parse number itself and handle a null or non-numeric value.
     */
    public static class ContentDictBean {
        private String contTitle;
        /**
         * imageName is stored apart from giftUrl, and the two are not tied together here.
         */
        private String imageName;
        private String giftText;
        private String giftUrl;
        /**
         * giftUrl, lottieUrl and svgaUrl are separate fields, and nothing here requires any one of
         * them to be set, so a reader must choose among them and cope with all of them being null.
         */
        private String lottieUrl;
        private String svgaUrl;
        private String number;
        /**
         * Kept as the text it was given; no format is checked.
         */
        private String orderid;

        public String getContTitle() {
            return contTitle;
        }

        public void setContTitle(String contTitle) {
            this.contTitle = contTitle;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public String getGiftText() {
            return giftText;
        }

        public void setGiftText(String giftText) {
            this.giftText = giftText;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public String getLottieUrl() {
            return lottieUrl;
        }

        public void setLottieUrl(String lottieUrl) {
            this.lottieUrl = lottieUrl;
        }

        public String getSvgaUrl() {
            return svgaUrl;
        }

        public void setSvgaUrl(String svgaUrl) {
            this.svgaUrl = svgaUrl;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
    }
}
