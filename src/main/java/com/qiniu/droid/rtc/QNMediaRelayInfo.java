package com.qiniu.droid.rtc;

import org.webrtc.CalledByNative;

/**
 * 跨房间媒体转发用户信息数据类
 */
public class QNMediaRelayInfo {
    /**
     * Both values are stored unchecked. There is no equals override, so removeDestRoomInfo matches
     * only the same instance.
     */
    private final String mRoomName;
    private final String mRelayToken;

    /**
     * 构造一个跨房间媒体转发用户信息对象
     *
     * @param roomName   用户所在房间名称
     * @param relayToken 房间鉴权信息 token
     */
    public QNMediaRelayInfo(String roomName, String relayToken) {
        mRoomName = roomName;
        mRelayToken = relayToken;
    }

    /**
     * 获取房间名
     *
     * @return 房间名
     */
    @CalledByNative
    public String getRoomName() {
        return mRoomName;
    }

    /**
     * 获取房间鉴权信息 token
     *
     * @return 房间鉴权信息 token
     */
    @CalledByNative
    public String getRelayToken() {
        return mRelayToken;
    }

}
