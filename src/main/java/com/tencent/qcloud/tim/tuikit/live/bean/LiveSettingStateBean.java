/*
 * Carries five switches; the constructor sets audioMute, videoMute and frontCamera, while
 * audioLimit and liveLimit start false and change only through their setters.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Camera, microphone and limit state handed to the live setting pop.
 */
public class LiveSettingStateBean {
    private boolean audioMute;
    private boolean videoMute;
    private boolean frontCamera;
    /**
     * The class declares only a three-argument constructor, so there is no no-argument one and
     * both limit flags can only be set after construction.
     */
    private boolean audioLimit;
    private boolean liveLimit;

    public boolean isAudioMute() {
        return audioMute;
    }

    public void setAudioMute(boolean audioMute) {
        this.audioMute = audioMute;
    }

    public boolean isVideoMute() {
        return videoMute;
    }

    public void setVideoMute(boolean videoMute) {
        this.videoMute = videoMute;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public boolean isAudioLimit() {
        return audioLimit;
    }

    public void setAudioLimit(boolean audioLimit) {
        this.audioLimit = audioLimit;
    }

    public boolean isLiveLimit() {
        return liveLimit;
    }

    public void setLiveLimit(boolean liveLimit) {
        this.liveLimit = liveLimit;
    }

    /**
     * Takes the three values in the order audio, video, camera; swapping two boolean arguments
     * still compiles, so callers must keep this order.
     */
    public LiveSettingStateBean(boolean audioMute, boolean videoMute, boolean frontCamera) {
        this.audioMute = audioMute;
        this.videoMute = videoMute;
        this.frontCamera = frontCamera;
    }
}
