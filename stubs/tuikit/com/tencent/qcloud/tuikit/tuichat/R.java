// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// tuichat's resources: the app's own TUIKit files read them here; they are resources of the app (names prefixed tuikit_, or the app's ids).
package com.tencent.qcloud.tuikit.tuichat;

public final class R {
    public static final class drawable {
        public static final int ic_more_collect = com.ralbedex.shengmo.R.drawable.tuikit_ic_more_collect;
        public static final int ic_more_file = com.ralbedex.shengmo.R.drawable.tuikit_ic_more_file;
        public static final int ic_more_flash = com.ralbedex.shengmo.R.drawable.tuikit_ic_more_flash;
        public static final int ic_more_gift = com.ralbedex.shengmo.R.drawable.tuikit_ic_more_gift;
        public static final int ic_more_location = com.ralbedex.shengmo.R.drawable.tuikit_ic_more_location;
        public static final int ic_more_private_card = com.ralbedex.shengmo.R.drawable.tuikit_ic_more_private_card;
        public static final int ic_more_red_bag = com.ralbedex.shengmo.R.drawable.tuikit_ic_more_red_bag;
        public static final int tuicalling_ic_audio_call = com.ralbedex.shengmo.R.drawable.tuikit_ic_audio_call;
        public static final int tuicalling_ic_video_call = com.ralbedex.shengmo.R.drawable.tuikit_ic_video_call;
    }

    public static final class string {
        public static final int file = com.ralbedex.shengmo.R.string.tuikit_file;
        public static final int message_type_audio = com.ralbedex.shengmo.R.string.tuikit_message_type_audio;
        public static final int message_type_card = com.ralbedex.shengmo.R.string.tuikit_message_type_card;
        public static final int message_type_flash = com.ralbedex.shengmo.R.string.tuikit_message_type_flash;
        public static final int message_type_gift = com.ralbedex.shengmo.R.string.tuikit_message_type_gift;
        public static final int message_type_location = com.ralbedex.shengmo.R.string.tuikit_message_type_location;
        public static final int message_type_red_bag = com.ralbedex.shengmo.R.string.tuikit_message_type_red_bag;
        public static final int message_type_send_collect = com.ralbedex.shengmo.R.string.tuikit_message_type_send_collect;
        public static final int message_type_video = com.ralbedex.shengmo.R.string.tuikit_message_type_video;
    }

    public static final class layout {
        public static final int fragment_input_often = com.ralbedex.shengmo.R.layout.tuikit_fragment_input_often;
    }

    public static final class id {
        public static final int rv_often = com.ralbedex.shengmo.R.id.rv_often;
        public static final int tv_add_often = com.ralbedex.shengmo.R.id.tv_add_often;
        public static final int tv_change_often = com.ralbedex.shengmo.R.id.tv_change_often;
    }
}
