package com.ralbedex.shengmo.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * The app's jzvd player: it tells a listener when its control bar shows or hides and when its
 * state's look changes, can go full screen, and can forbid seeking (for a playback not paid yet).
 */
public class MyJzvdStd extends JzvdStd {

    public interface OnMenuListener {
        void doMenuShow();

        /** May come from the player's timer thread. */
        void doMenuDismiss();

        void doUIChanged();
    }

    private OnMenuListener onMenuListener;
    private boolean moveAllowed = true;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuListener(OnMenuListener listener) {
        onMenuListener = listener;
    }

    /** With false, neither the seek bar nor a sideways drag moves the video. */
    public void setMoveAllowed(boolean allowed) {
        moveAllowed = allowed;
        progressBar.setEnabled(allowed);
    }

    public void gotoFullscreen() {
        // jzvd copies its source into the place it leaves: with none set yet, it goes once the
        // caller has set one
        if (jzDataSource == null) {
            post(this::gotoScreenFullscreen);
            return;
        }
        gotoScreenFullscreen();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!moveAllowed && v.getId() == cn.jzvd.R.id.bottom_seek_progress) return true;
        boolean handled = super.onTouch(v, event);
        if (!moveAllowed && mChangePosition) {
            mChangePosition = false;
            dismissProgressDialog();
        }
        return handled;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        if (onMenuListener == null) return;
        if (bottomCon == View.VISIBLE) onMenuListener.doMenuShow();
        else onMenuListener.doMenuDismiss();
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        if (onMenuListener != null) onMenuListener.doMenuDismiss();
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        if (onMenuListener != null) onMenuListener.doUIChanged();
    }
}
