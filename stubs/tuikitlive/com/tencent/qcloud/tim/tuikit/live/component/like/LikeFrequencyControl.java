/*
 * Stand-in for component.like.LikeFrequencyControl of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): lets at most `times` likes through in each `seconds` window.
 */
package com.tencent.qcloud.tim.tuikit.live.component.like;

public class LikeFrequencyControl {
    private int mTimes;
    private long mWindowMs;
    private long mWindowStart;
    private int mCount;

    public void init(int times, int seconds) {
        mTimes = times;
        mWindowMs = seconds * 1000L;
        mWindowStart = 0;
        mCount = 0;
    }

    public boolean canTrigger() {
        long now = System.currentTimeMillis();
        if (now - mWindowStart >= mWindowMs) {
            mWindowStart = now;
            mCount = 0;
        }
        if (mCount < mTimes) {
            mCount++;
            return true;
        }
        return false;
    }
}
