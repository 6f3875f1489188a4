/*
 * Stand-in for component.countdown.ICountDownTimerView of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): the count-down before a live starts.
 */
package com.tencent.qcloud.tim.tuikit.live.component.countdown;

public interface ICountDownTimerView {
    void countDownAnimation(int number);

    void setOnCountDownListener(ICountDownListener listener);

    interface ICountDownListener {
        void onCountDownComplete();
    }
}
