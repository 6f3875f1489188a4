/*
 * Builds a bottom popup for one gift, shaped like the blind box panel. Minus and plus step the
 * count through setNum, which clamps it and refreshes the count and price texts. Send passes the
 * gift, the count, the total price and the open checkbox to the listener.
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
import com.ralbedex.shengmo.kt.listener.OnGiftPanelListener
import com.ralbedex.shengmo.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow

/**
 * Asks how many of a gift to send (from 1, at most maxNum: the count owned, for a knapsack gift)
 * and whether openly; the send hands the count and its price in beans to OnGiftPanelListener.
 */
class SendGiftPanelPop(context: Context, val goodsBean: NormalGiftBean.DataBean.GoodsBean, val maxNum: Int) :
    BasePopupWindow(context) {

    /**
     * Without a count owned, the only upper bound is Int.MAX_VALUE.
     */
    constructor(context: Context, goodsBean: NormalGiftBean.DataBean.GoodsBean) : this(context, goodsBean, Int.MAX_VALUE)

    private var listener: OnGiftPanelListener? = null
    private var num = 1
    private val tvNum: TextView = findViewById(R.id.tv_send_gift_num)
    private val tvPrice: TextView = findViewById(R.id.tv_send_gift_price)
    private val cbOpen: CheckBox = findViewById(R.id.cb_send_gift_open)

    init {
        setPopupGravity(Gravity.BOTTOM)
        ImageLoader.loadImage(context, goodsBean.gift_image, findViewById<ImageView>(R.id.iv_send_gift_icon))
        findViewById<TextView>(R.id.tv_send_gift_name).text = goodsBean.gift_name
        findViewById<View>(R.id.tv_send_gift_minus).setOnClickListener { setNum(num - 1) }
        findViewById<View>(R.id.tv_send_gift_plus).setOnClickListener { setNum(num + 1) }
        findViewById<View>(R.id.tv_send_gift_send).setOnClickListener {
            listener?.OnGiftPanelChoose(goodsBean, num, price() * num, cbOpen.isChecked)
        }
        setNum(1)
    }

    /**
     * A gift_beans value that is null or not a whole number is priced at 0.
     */
    private fun price(): Int = goodsBean.gift_beans?.toIntOrNull() ?: 0

    private fun setNum(value: Int) {
        // maxOf keeps the upper bound at least 1, since coerceIn throws when its minimum exceeds
        // its maximum. With maxNum 5, plus at 5 stays at 5; with maxNum 0 the count is held at 1.
        num = value.coerceIn(1, maxOf(1, maxNum))
        tvNum.text = num.toString()
        tvPrice.text = context.getString(R.string.money_gift_beans, (price() * num).toString())
    }

    fun setOnPanelListener(listener: OnGiftPanelListener) {
        this.listener = listener
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_send_gift_panel)
}
