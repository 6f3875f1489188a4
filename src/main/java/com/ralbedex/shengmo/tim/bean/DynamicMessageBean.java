/*
 * Holds a custom message's type string and a nested ContentDictBean through plain getters and
 * setters, with no checks or defaults: unset strings stay null and shareType stays 0.
 */
package com.ralbedex.shengmo.tim.bean;

/**
 * The IM custom message that shares a dynamic or a user: its type and what is shared in contentDict.
 */
public class DynamicMessageBean {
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
     * Both a user field (userId) and a dynamic field (newid) sit in one type; nothing here checks
     * which of them are set for a given shareType.
     */
    public static class ContentDictBean {
        /**
         * A primitive int, so a message without a value reads as 0 rather than null.
         */
        private int shareType;
        private String contTitle;
        private String userId;
        private String newid;
        private String icon;
        /**
         * content and icon are free strings; no length or format is enforced.
         */
        private String content;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getContTitle() {
            return contTitle;
        }

        public void setContTitle(String contTitle) {
            this.contTitle = contTitle;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNewid() {
            return newid;
        }

        public void setNewid(String newid) {
            this.newid = newid;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
