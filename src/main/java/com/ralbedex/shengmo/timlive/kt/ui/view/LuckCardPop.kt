/*
 * Runs two chance simulations in a popup anchored to the bottom and built from app_pop_luck_card.
 * rollOnce moves one of three progress counters at random, counts a win for whichever counter
 * reaches 15 and then resets all three. The auto button drives rollOnce through Timer tasks that
 * post back to the UI thread, and onDismiss cancels every timer it has collected. The confirm
 * button runs wabao, which shuffles a fixed pool of twenty values and sums them until a value
 * turns up a third time.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showLog
import razerdp.basepopup.BasePopupWindow
import java.util.Timer
import java.util.TimerTask

class LuckCardPop(context: Context) : BasePopupWindow(context) {
    val tv1 by lazy { findViewById<TextView>(R.id.tv_1) }
    val tv2 by lazy { findViewById<TextView>(R.id.tv_2) }
    val tv3 by lazy { findViewById<TextView>(R.id.tv_3) }
    val pb1 by lazy { findViewById<ProgressBar>(R.id.pb_1) }
    val pb2 by lazy { findViewById<ProgressBar>(R.id.pb_2) }
    val pb3 by lazy { findViewById<ProgressBar>(R.id.pb_3) }
    val tvConfirm by lazy { findViewById<TextView>(R.id.tv_confirm) }
    val tvAll by lazy { findViewById<TextView>(R.id.tv_all) }

    /**
     * Wins per bar, shown in tv1 to tv3; these are never reset while the popup lives.
     */
    private var wins1 = 0
    private var wins2 = 0
    private var wins3 = 0

    /**
     * Rolls that landed on each bar since the last win; clearState zeroes all three together.
     */
    private var progress1 = 0
    private var progress2 = 0
    private var progress3 = 0

    private var total = 0

    /**
     * Every timer started by the auto button, kept so that onDismiss can cancel it.
     */
    private val timers = ArrayList<Timer>()

    init {
        setPopupGravity(Gravity.BOTTOM)
        tvConfirm.setOnClickListener {
            wabao()
        }
        findViewById<View>(R.id.tv_auto).setOnClickListener {
            // Each tap starts a new timer that rolls every 100 ms; closing stops them all.
            var timer = Timer()
            timers.add(timer)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the timer's own thread, so the roll is posted to the UI
                    // thread, which is the only place the counters and views are changed.
                    tvAll.post { rollOnce() }
                }
            }, 0, 100)
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_luck_card)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling stops future rolls, and clearing the list means a reopened popup starts with
        // no timers.
        timers.forEach { it.cancel() }
        timers.clear()
    }

    /**
     * 滚动一次
     */
    fun rollOnce() {
        // Values 1 to 27 go to bar 3, 28 to 63 go to bar 2 and 64 to 100 go to bar 1, so the odds
        // are 27, 36 and 37 percent.
        var random = (1..100).random()
        if (random <= 27) {
            progress3++
            pb3.progress = progress3
        } else if (random <= 63) {
            progress2++
            pb2.progress = progress2
        } else {
            progress1++
            pb1.progress = progress1
        }
        // Only one counter moves per roll, and clearState zeroes the others, so at most one of
        // these checks can fire.
        if (progress1 == 15) {
            wins1++
            tv1.text = "$wins1"
            clearState()
        }
        if (progress2 == 15) {
            wins2++
            tv2.text = "$wins2"
            clearState()
        }
        if (progress3 == 15) {
            wins3++
            tv3.text = "$wins3"
            clearState()
        }
        // Counts every roll, including the winning ones.
        total++
        tvAll.text = "$total"
    }

    fun clearState() {
        progress1 = 0
        progress2 = 0
        progress3 = 0
        pb1.progress = 0
        pb2.progress = 0
        pb3.progress = 0
    }

    fun wabao(life: Int = 3) {
        // The pool holds eight zeros, five fives, four tens and three thirties.
        var arr = arrayListOf(0, 0, 0, 0, 0, 0, 0, 0, 5, 5, 5, 5, 5, 10, 10, 10, 10, 30, 30, 30)
        arr.shuffle()
        arr.shuffle()
        var res = ArrayList<Int>()
        var w = 0
        var w0 = 0
        var w5 = 0
        var w10 = 0
        var w30 = 0
        // Example with life 3: the sequence 5, 10, 0, 30, 0, 0 sums to 45, and the third zero
        // shows w = 45 with no bonus, since no value reached three copies.
        arr.forEach {
            res.add(it)
            if (it == 0) {
                w0 += 1
            }
            if (it == 5) {
                w5 += 1
            }
            if (it == 10) {
                w10 += 1
            }
            if (it == 30) {
                w30 += 1
            }
            if (w0 == life) {
                var m5 = res.filter { it == 5 }
                if (m5.size >= 3) {
                    w += 15
                }
                var m10 = res.filter { it == 10 }
                if (m10.size >= 3) {
                    w += 50
                }
                var m30 = res.filter { it == 30 }
                if (m30.size >= 3) {
                    w += 300
                }
                showLog("w = $w,res = ${res.joinToString(",")}")
                tvConfirm.text = "w = $w,res = ${res.joinToString(",")}"
                return
            } else if (w0 == 3 || w5 == 3 || w10 == 3 || w30 == 3) {
                return
            } else {
                w += it
            }
        }
    }
}
