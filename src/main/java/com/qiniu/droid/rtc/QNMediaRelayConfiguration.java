/*
 * Describes a cross-room media relay: one source room and a list of destination rooms, each given
 * as a QNMediaRelayInfo. The constructor rejects a null source and starts with an empty
 * destination list. Native code reads both through the CalledByNative getters.
 */
package com.qiniu.droid.rtc;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.CalledByNative;

/**
 * 跨房间媒体转发配置数据类
 */
public class QNMediaRelayConfiguration {
    private QNMediaRelayInfo mSourceInfo;
    /**
     * Allows duplicates. QNMediaRelayInfo does not override equals, so removeDestRoomInfo drops
     * only the first entry that is the same object.
     */
    private final List<QNMediaRelayInfo> mDestinationInfoList;

    /**
     * 构造 QNMediaRelayConfiguration 实例
     *
     * @param sourceInfo 源房间配置参数
     */
    public QNMediaRelayConfiguration(QNMediaRelayInfo sourceInfo) {
        if (sourceInfo == null) {
            throw new RuntimeException("SourceInfo must not be null !!!");
        }
        mSourceInfo = sourceInfo;
        mDestinationInfoList = new ArrayList<>();
    }

    /**
     * 获取源房间信息
     *
     * @return 源房间信息
     */
    @CalledByNative
    public QNMediaRelayInfo getSrcRoomInfo() {
        return mSourceInfo;
    }

    /**
     * 设置源房间信息
     *
     * @param info 源房间信息
     */
    public void setSrcRoomInfo(QNMediaRelayInfo info) {
        this.mSourceInfo = info;
    }

    /**
     * 添加目的房间信息
     *
     * @param info 目的房间信息
     */
    public void addDestRoomInfo(QNMediaRelayInfo info) {
        mDestinationInfoList.add(info);
    }

    /**
     * 移除目的房间信息
     *
     * @param info 目的房间信息
     */
    public void removeDestRoomInfo(QNMediaRelayInfo info) {
        mDestinationInfoList.remove(info);
    }

    /**
     * 获取目的房间信息列表
     *
     * @return 目的房间信息列表
     */
    @CalledByNative
    public List<QNMediaRelayInfo> getDestRoomInfoList() {
        // Returns the live list rather than a copy, so changes made through it alter this
        // configuration.
        return mDestinationInfoList;
    }

}
