package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow
import java.util.Timer

/**
 * The luck card's counter: each tap on the button starts another count that raises time every
 * 100 ms on the main thread (LuckCardPop3Listener), shown on the card; closing stops them all.
 */
class LuckCardPop3(context: Context) : BasePopupWindow(context) {

    val timer = Timer()
    val handler = Handler(Looper.getMainLooper())
    private val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }

    var time: Int = 0
        set(value) {
            field = value
            tvTime.text = value.toString()
        }

    init {
        popupGravity = Gravity.CENTER
        findViewById<View>(R.id.tv_confirm).setOnClickListener(LuckCardPop3Listener(this))
        onDismissListener = object : OnDismissListener() {
            override fun onDismiss() {
                timer.cancel()
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_luck_card2)
}
