package com.ralbedex.shengmo.zdyview;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A button that counts down (a paid live room's free viewing time): after delayTime ms it shows
 * the seconds left of totalTime and reports the share of time gone; a tap tells the listener
 * whether the count is still running or over.
 */
public class CountDownButton extends AppCompatTextView {

    public interface onCountClickListener {
        /** process: the share of the time gone, 0 to 1. */
        void onCounting(double process);

        void onCountOverClick();

        void onCountingClick();
    }

    private static final long TICK = 1000;

    private long mTotalTime;
    private int mDelayTime;
    private long mStartAt;
    private boolean mCounting;
    private onCountClickListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long gone = SystemClock.uptimeMillis() - mStartAt;
            long left = Math.max(0, mTotalTime - gone);
            setText(String.valueOf((left + 999) / 1000));
            if (mListener != null) {
                mListener.onCounting(mTotalTime == 0 ? 1 : Math.min(1.0, (double) gone / mTotalTime));
            }
            if (left > 0) {
                postDelayed(this, Math.min(TICK, left));
            } else {
                mCounting = false;
            }
        }
    };

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mListener == null) {
                return;
            }
            if (mCounting) {
                mListener.onCountingClick();
            } else {
                mListener.onCountOverClick();
            }
        });
    }

    public void setOnCountClickListener(onCountClickListener listener) {
        mListener = listener;
    }

    /** The length of the count, in ms. */
    public void setTotalTime(long totalTime) {
        mTotalTime = totalTime;
    }

    public int getDelayTime() {
        return mDelayTime;
    }

    /** How long (ms) after startTimer the count begins. */
    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void startTimer() {
        cancle();
        mCounting = true;
        mStartAt = SystemClock.uptimeMillis() + mDelayTime;
        postDelayed(mTick, mDelayTime);
    }

    public void cancle() {
        removeCallbacks(mTick);
        mCounting = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
