/*
 * Stand-in for modules.liveroom.model.TRTCLiveRoomDef of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): the anchor and user records the top bar shows.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model;

public class TRTCLiveRoomDef {
    public static class LiveAnchorInfo {
        public String userId;
        public String userName;
        public String avatarUrl;
        public String sex;
        public String type;
        public String age;
        public String watchNo;
    }

    public static class TRTCLiveUserInfo {
        public String userId;
    }
}
