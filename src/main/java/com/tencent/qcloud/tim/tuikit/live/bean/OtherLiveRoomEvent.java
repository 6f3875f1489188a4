package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * EventBus event: the user leaves this room for another anchor's room.
 */
public class OtherLiveRoomEvent {
    private final String anchorUid;
    private final String roomId;

    public OtherLiveRoomEvent(String anchorUid, String roomId) {
        this.anchorUid = anchorUid;
        this.roomId = roomId;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public String getRoomId() {
        return roomId;
    }
}
