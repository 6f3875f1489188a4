/*
 * Stand-in for component.floatwindow.FloatWindowLayout of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): draws no system overlay (that needs a device); it keeps
 * which room is floating (mode 2) and its delegate until the float is closed.
 */
package com.tencent.qcloud.tim.tuikit.live.component.floatwindow;

import android.view.View;

public class FloatWindowLayout {
    private static final FloatWindowLayout INSTANCE = new FloatWindowLayout();

    /** 1 full screen, 2 floating. */
    public int mWindowMode = 1;
    private IntentParams mParams;
    private FloatWindowLayoutDelegate mDelegate;
    private OnHeartBeatReport mHeartBeatReport;

    public static FloatWindowLayout getInstance() {
        return INSTANCE;
    }

    public String getAnchorId() {
        return mParams != null ? mParams.anchorId : "";
    }

    public boolean showFloatWindow(View videoView, IntentParams params) {
        mParams = params;
        reportHeartBeat();
        return true;
    }

    public boolean showFloatWindow2(String playUrl, IntentParams params) {
        mParams = params;
        reportHeartBeat();
        return true;
    }

    /** Who hears that a room is still watched while it floats (its anchor id). */
    public void setOnHeartBeatReport(OnHeartBeatReport report) {
        mHeartBeatReport = report;
    }

    /** One heartbeat when the room starts floating; with no overlay here there is no timer. */
    private void reportHeartBeat() {
        if (mHeartBeatReport != null) {
            mHeartBeatReport.reportHeart(getAnchorId());
        }
    }

    public void closeFloatWindow() {
        closeFloatWindowWithoutDestory();
    }

    public void closeFloatWindowWithoutDestory() {
        mParams = null;
        mDelegate = null;
        mWindowMode = 1;
    }

    public void clearAnchorFloat() {
        closeFloatWindow();
    }

    public void setFloatWindowLayoutDelegate(FloatWindowLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setOnTouchFloatWindowListener(OnTouchFloatWindowListener listener) {
    }

    public static class IntentParams {
        public final Class<?> activity;
        public final int roomId;
        public final String anchorId;
        public final boolean isAnchor;
        public final String extra;

        public IntentParams(Class<?> activity, int roomId, String anchorId, boolean isAnchor, String extra) {
            this.activity = activity;
            this.roomId = roomId;
            this.anchorId = anchorId;
            this.isAnchor = isAnchor;
            this.extra = extra;
        }
    }

    public interface FloatWindowLayoutDelegate {
        void onClose();
    }

    public interface OnTouchFloatWindowListener {
        void onTouchUpFloatWindow();
    }

    public interface OnHeartBeatReport {
        void reportHeart(String data);
    }
}
