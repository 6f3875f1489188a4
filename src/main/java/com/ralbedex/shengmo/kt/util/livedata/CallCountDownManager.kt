package com.ralbedex.shengmo.kt.util.livedata

import com.ralbedex.shengmo.utils.CountDownTimerExt

/**
 * The countdown of the user's open conversation call: every second tells the listener the seconds
 * left, and "0" when the call ends.
 */
object CallCountDownManager {

    private var mTimer: CountDownTimerExt? = null

    private val mListener = mutableListOf<CallCountDataChangeListener>()

    fun startCount(remainSecond: Long) {
        justCancelCount()
        mTimer = object : CountDownTimerExt(remainSecond * 1000L, 1000L) {
            override fun onTimerTick(value: Long) {
                dispatchMessage(((value + 999) / 1000).toString())
            }

            override fun onTimerFinish() {
                mTimer = null
                dispatchMessage("0")
            }
        }
        mTimer?.start()
    }

    /** Stops the count and keeps the listener. */
    fun justCancelCount() {
        mTimer?.stop()
        mTimer = null
    }

    private fun dispatchMessage(msg: String) {
        for (item in mListener.toList()) {
            item.onChange(msg)
        }
    }

    /** One listener at a time: the conversation list shown last. */
    fun setListener(listener: CallCountDataChangeListener) {
        mListener.clear()
        mListener.add(listener)
    }
}
