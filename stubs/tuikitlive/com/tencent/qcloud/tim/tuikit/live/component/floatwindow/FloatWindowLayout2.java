/*
 * Stand-in for component.floatwindow.FloatWindowLayout2 of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): the anchor's float while screen sharing; it draws no
 * system overlay (that needs a device) and keeps only whether it is shown.
 */
package com.tencent.qcloud.tim.tuikit.live.component.floatwindow;

import android.view.View;

public class FloatWindowLayout2 {
    private static final FloatWindowLayout2 INSTANCE = new FloatWindowLayout2();
    private boolean mShowing;

    public static FloatWindowLayout2 getInstance() {
        return INSTANCE;
    }

    public void showFloatWindow(View view, FloatWindowRect rect) {
        mShowing = true;
    }

    public void closeFloatWindow() {
        mShowing = false;
    }

    public static class FloatWindowRect {
        public int x;
        public int y;
        public int width;
        public int height;

        public FloatWindowRect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
