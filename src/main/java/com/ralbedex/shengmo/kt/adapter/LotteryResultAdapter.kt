/*
 * Lists the gifts from one draw result in SimpleRecyclerAdapter rows. An anonymous holder looks up
 * its four views once, and the rows take no clicks.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LotteryDrawResultBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.kt.util.loadUrlPic

/**
 * The gifts a draw gave: icon, name, price and how many.
 */
class LotteryResultAdapter(context: Context, list: List<LotteryDrawResultBean.DataBean.ListBean>) :
    SimpleRecyclerAdapter<LotteryDrawResultBean.DataBean.ListBean>(context, list) {

    override fun itemView(): Int = R.layout.app_item_lottery_draw_result

    /**
     * The views are found when the holder is created, not on each display, so rebinding only sets
     * their content.
     */
    override fun createItemHolder(itemView: View): SimpleHolder = object : SimpleHolder(itemView) {
        private val ivIcon = itemView.findViewById<ImageView>(R.id.iv_item_lottery_draw_icon)
        private val tvName = itemView.findViewById<TextView>(R.id.tv_item_lottery_draw_name)
        private val tvBean = itemView.findViewById<TextView>(R.id.tv_item_lottery_draw_bean)
        private val tvCount = itemView.findViewById<TextView>(R.id.tv_item_lottery_draw_count)

        override fun display(index: Int) {
            val gift = dataList[index]
            // The icon loads through the loadUrlPic extension instead of ImageLoader.
            ivIcon.loadUrlPic(gift.gift_icon)
            tvName.text = gift.gift_name
            // The price is set as the raw string, without the money_gift_beans format the gift
            // panels use.
            tvBean.text = gift.gift_price
            // The count gets an "x" prefix, so num 3 shows "x3"; if num were null, the template
            // would print "xnull".
            tvCount.text = "x${gift.num}"
        }
    }
}
