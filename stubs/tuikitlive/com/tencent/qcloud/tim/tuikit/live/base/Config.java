/*
 * Stand-in for base.Config of Tencent's TUIKit live module (a Tencent demo module that no registry
 * serves): the streaming settings and the float-window switch the rooms read.
 */
package com.tencent.qcloud.tim.tuikit.live.base;

public class Config {
    public static final int STREAMING_WIDTH = 720;
    public static final int STREAMING_HEIGHT = 1280;
    public static final int STREAMING_FPS = 15;
    public static final int STREAMING_BITRATE = 800 * 1000;

    public static boolean enableFloatWindow() {
        return true;
    }
}
