/*
 * Stand-in for modules.liveroom.ui.clearscreen.ClearScreenConstraintLayout of Tencent's TUIKit live
 * module (a Tencent demo module that no registry serves): a fling in the slide direction hides the
 * clearable views, a fling back shows them; a double tap and a fling right from the left edge are
 * reported too.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClearScreenConstraintLayout extends ConstraintLayout {
    private final List<View> mClearViews = new ArrayList<>();
    private final GestureDetector mDetector;
    private SlideDirection mDirection = SlideDirection.RIGHT;
    private OnSlideClearListener mSlideListener;
    private OnOtherEventListener mOtherListener;
    private boolean mCleared;

    public ClearScreenConstraintLayout(Context context) {
        this(context, null);
    }

    public ClearScreenConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOtherListener != null) mOtherListener.onDoubleClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                boolean toLeft = velocityX < 0;
                if (!toLeft && e1.getX() < getWidth() / 10f && mOtherListener != null) {
                    mOtherListener.onLeftBack();
                }
                setCleared(toLeft == (mDirection == SlideDirection.LEFT));
                return true;
            }
        });
    }

    private void setCleared(boolean cleared) {
        if (cleared == mCleared) {
            return;
        }
        mCleared = cleared;
        for (View view : mClearViews) {
            view.setVisibility(cleared ? INVISIBLE : VISIBLE);
        }
        if (mSlideListener != null) {
            if (cleared) mSlideListener.onCleared();
            else mSlideListener.onRestored();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = mDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }

    public void addClearViews(View... views) {
        mClearViews.addAll(Arrays.asList(views));
    }

    public void setSlideDirection(SlideDirection direction) {
        mDirection = direction;
    }

    public void setOnSlideListener(OnSlideClearListener listener) {
        mSlideListener = listener;
    }

    public void setOnOtherEventListener(OnOtherEventListener listener) {
        mOtherListener = listener;
    }

    public interface OnSlideClearListener {
        void onCleared();

        void onRestored();
    }

    public interface OnOtherEventListener {
        void onDoubleClick();

        void onLeftBack();
    }
}
