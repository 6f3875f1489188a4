package com.ralbedex.shengmo.kt.util.livedata

import android.os.CountDownTimer

/**
 * The countdown of a sent verification code: each second tells the listener the seconds left
 * ("59秒"), and the end "倒计时结束", after which a new code may be asked for.
 */
object CountDownManager {

    private var mTimer: CountDownTimer? = null

    private val mListener = mutableListOf<CountDataChangeListener>()

    fun startCount(second: Int) {
        mTimer?.cancel()
        mTimer = object : CountDownTimer(second * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                dispatchMessage("${(millisUntilFinished + 999) / 1000}秒")
            }

            override fun onFinish() {
                mTimer = null
                dispatchMessage("倒计时结束")
            }
        }.start()
    }

    /** Stops the countdown and forgets the listener. */
    fun cancelCount() {
        mTimer?.cancel()
        mTimer = null
        mListener.clear()
    }

    private fun dispatchMessage(msg: String) {
        for (item in mListener.toList()) {
            item.onChange(msg)
        }
    }

    /** One listener at a time: the screen that sent the code. */
    fun setListener(listener: CountDataChangeListener) {
        mListener.clear()
        mListener.add(listener)
    }
}
