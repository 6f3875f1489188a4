/*
 * Holds a live-room share's type string and a nested ContentDictBean through plain getters and
 * setters; nothing is validated and unset fields stay null.
 */
package com.ralbedex.shengmo.tim.bean;

/**
 * The IM custom message that shares a live room: its type and the room in contentDict.
 */
public class LiveAnchorMessageBean {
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
     * Static nested, so it can be created without an outer instance.
     */
    public static class ContentDictBean {
        private String contTitle;
        /**
         * anchorId and roomId are both kept as strings and neither is parsed or checked, so an
         * empty or missing id passes through unchanged.
         */
        private String anchorId;
        private String roomId;
        /**
         * livePoster and liveTitle have no defaults, so a message without them yields null from
         * the getters.
         */
        private String livePoster;
        private String liveTitle;

        public String getContTitle() {
            return contTitle;
        }

        public void setContTitle(String contTitle) {
            this.contTitle = contTitle;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getLivePoster() {
            return livePoster;
        }

        public void setLivePoster(String livePoster) {
            this.livePoster = livePoster;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }
    }
}
