package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean;

/**
 * Payload of a gift message (command 6) in a live room: the type tag and what was sent, by whom.
 */
public class GiftMessage {
    public String costomMassageType = "";
    public ExtraInfo extra;

    public static class ExtraInfo {
        public String uid = "";
        public String nickname = "";
        public String head_pic = "";
        public String content = "";
        public String gift_image = "";
        public String gift_count = "";
        public String gift_lottie_status = "";
        public String gift_lottieurl = "";
        public String gift_svgaurl = "";
        public String beans_current_count = "";
        public String rich_beans = "";
    }
}
