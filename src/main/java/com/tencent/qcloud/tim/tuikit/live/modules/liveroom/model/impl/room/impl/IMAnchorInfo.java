package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl;

/**
 * An anchor of a live room as the room's group introduction lists it (see IMProtocol).
 */
public class IMAnchorInfo {
    public String userId;
    public String streamId;
    public String name;
}
