/*
 * Stand-in for modules.liveroom.ui.clearscreen.SlideDirection of Tencent's TUIKit live module (a
 * Tencent demo module that no registry serves): which way a swipe clears the screen.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen;

public enum SlideDirection {
    LEFT, RIGHT
}
