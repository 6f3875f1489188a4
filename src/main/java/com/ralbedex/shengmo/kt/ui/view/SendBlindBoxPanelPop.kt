/*
 * Builds a bottom popup for one blind box and fills in the icon and name once. The minus and plus
 * buttons step a count through setNum, which keeps it at 1 or more and refreshes the count and
 * total price texts. The send button hands the box id, the count and the checkbox state to the
 * listener set through setOnPanelListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow

/** Asks how many of a blind box to send and whether openly; the send goes to OnBlindBoxPanelListener. */
class SendBlindBoxPanelPop(context: Context, val blind: NormalGiftBean.DataBean.BlindBoxBean) :
    BasePopupWindow(context) {

    interface OnBlindBoxPanelListener {
        fun doSendBlind(blindId: String, num: Int, isOpen: Boolean)
    }

    private var listener: OnBlindBoxPanelListener? = null
    private var num = 1
    /**
     * Declared above the init block so they are assigned before init calls setNum.
     */
    private val tvNum: TextView = findViewById(R.id.tv_send_gift_num)
    private val tvPrice: TextView = findViewById(R.id.tv_send_gift_price)

    init {
        setPopupGravity(Gravity.BOTTOM)
        ImageLoader.loadImage(context, blind.blindbox_image, findViewById<ImageView>(R.id.iv_send_gift_icon))
        findViewById<TextView>(R.id.tv_send_gift_name).text = blind.blindbox_name
        findViewById<View>(R.id.tv_send_gift_minus).setOnClickListener { setNum(num - 1) }
        findViewById<View>(R.id.tv_send_gift_plus).setOnClickListener { setNum(num + 1) }
        findViewById<View>(R.id.tv_send_gift_send).setOnClickListener {
            // Sending does not close the popup; with no listener set, the tap does nothing.
            listener?.doSendBlind(blind.id, num, findViewById<CheckBox>(R.id.cb_send_gift_open).isChecked)
        }
        setNum(1)
    }

    private fun setNum(value: Int) {
        num = maxOf(1, value)
        tvNum.text = num.toString()
        // A beans value that is null or not a whole number counts as 0; beans "52" and a count of
        // 3 show 156.
        tvPrice.text = context.getString(R.string.money_gift_beans, ((blind.beans?.toIntOrNull() ?: 0) * num).toString())
    }

    fun setOnPanelListener(listener: OnBlindBoxPanelListener) {
        this.listener = listener
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_send_gift_panel)
}
