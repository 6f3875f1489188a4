/*
 * Stand-in for component.countdown.CountDownTimerView of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): shows the number, counts down one a second, then hides and
 * tells the listener.
 */
package com.tencent.qcloud.tim.tuikit.live.component.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CountDownTimerView extends TextView implements ICountDownTimerView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_COUNTDOWN_NUMBER = 3;

    private ICountDownListener mListener;
    private int mNumber;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(64);
    }

    @Override
    public void countDownAnimation(int number) {
        mNumber = number;
        setVisibility(VISIBLE);
        tick();
    }

    private void tick() {
        if (mNumber <= 0) {
            setVisibility(GONE);
            if (mListener != null) {
                mListener.onCountDownComplete();
            }
            return;
        }
        setText(String.valueOf(mNumber));
        mNumber--;
        mHandler.postDelayed(this::tick, 1000);
    }

    @Override
    public void setOnCountDownListener(ICountDownListener listener) {
        mListener = listener;
    }
}
