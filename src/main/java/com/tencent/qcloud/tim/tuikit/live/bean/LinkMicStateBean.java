/*
 * A mutable holder of four values: the anchor id, whether the camera is open, an integer link
 * state and a limit flag.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * What an audience member sees of the link-mic state, handed to the link pop.
 */
public class LinkMicStateBean {
    private String anchorId = "";
    /**
     * The booleans default to false and linkState to 0; anchorId alone starts as an empty string
     * rather than null.
     */
    private boolean cameraOpen;
    private int linkState;
    private boolean limitLive;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(boolean cameraOpen) {
        this.cameraOpen = cameraOpen;
    }

    public int getLinkState() {
        return linkState;
    }

    public void setLinkState(int linkState) {
        this.linkState = linkState;
    }

    public boolean isLimitLive() {
        return limitLive;
    }

    public void setLimitLive(boolean limitLive) {
        this.limitLive = limitLive;
    }
}
