/*
 * Configures a microphone audio track with a tag, an audio quality and a communication mode flag.
 * Defaults are STANDARD quality and communication mode on, and the no-argument constructor uses an
 * empty tag. Setters return this for chaining, and native code reads the values through the
 * CalledByNative getters.
 */
package com.qiniu.droid.rtc;

import org.webrtc.CalledByNative;

public class QNMicrophoneAudioTrackConfig {
    private final String mTag;
    private QNAudioQuality mAudioQuality;
    private boolean mCommunicationModeOn;

    /**
     * The tag is fixed here; it has no setter.
     */
    public QNMicrophoneAudioTrackConfig(String tag) {
        mAudioQuality = QNAudioQualityPreset.STANDARD;
        mCommunicationModeOn = true;
        mTag = tag;
    }

    public QNMicrophoneAudioTrackConfig() {
        this("");
    }

    @CalledByNative
    public String getTag() {
        return mTag;
    }

    @CalledByNative
    public QNAudioQuality getAudioQuality() {
        return mAudioQuality;
    }

    /**
     * 设置音质（声音的采样率、声道数、码率）
     *
     * @param quality 音质 参见 QNAudioQuality
     * @return QNMicrophoneAudioTrackConfig 实例 用于链式调用
     */
    public QNMicrophoneAudioTrackConfig setAudioQuality(QNAudioQuality quality) {
        mAudioQuality = quality;
        return this;
    }

    @CalledByNative
    public boolean isCommunicationModeOn() {
        return mCommunicationModeOn;
    }

    /**
     * 是否打开 Communication 模式
     *
     * @param on 是否打开 true:打开 false:关闭 默认：true 打开
     * @return QNMicrophoneAudioTrackConfig 实例 用于链式调用
     */
    public QNMicrophoneAudioTrackConfig setCommunicationModeOn(boolean on) {
        mCommunicationModeOn = on;
        return this;
    }
}
