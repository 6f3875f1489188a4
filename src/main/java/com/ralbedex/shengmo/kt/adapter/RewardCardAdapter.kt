/*
 * Shows the reward cards from LotteryBagPop in a recycler list, coloring each card by its reward
 * value and printing its count. The adapter supplies the row layout and wraps each inflated row in
 * a CardHolder, and the holder's display reads the item at the given index from the shared
 * dataList.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.kt.ui.view.LotteryBagPop

class RewardCardAdapter(context: Context, dataList: MutableList<LotteryBagPop.RewardCardBean>) :
    SimpleRecyclerAdapter<LotteryBagPop.RewardCardBean>(context, dataList) {

    inner class CardHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {
        /**
         * Both views are looked up on first access and then cached for the life of the holder, so
         * binding the row again does not repeat the findViewById calls.
         */
        val viewBg: View by lazy { itemView.findViewById<View>(R.id.view_bg) }
        val tvNum: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_num) }

        override fun display(index: Int) {
            // The index goes straight into the adapter's dataList, so it must be within that
            // list's bounds.
            val bean = dataList[index]

            // Only rewards 2, 5, 10, 50 and 100 get their own color; any other value, including 0,
            // falls back to lightGray. The color for 5 comes from the com.tormeria.beauty R class,
            // not this app's R.
            when (bean.reward) {
                2 -> viewBg.setBackgroundColor(ContextCompat.getColor(context, R.color.normalGray))
                5 -> viewBg.setBackgroundColor(ContextCompat.getColor(context, com.tormeria.beauty.R.color.yellow))
                10 -> viewBg.setBackgroundColor(ContextCompat.getColor(context, R.color.gift_level_two))
                50 -> viewBg.setBackgroundColor(ContextCompat.getColor(context, R.color.gift_level_three))
                100 -> viewBg.setBackgroundColor(ContextCompat.getColor(context, R.color.gift_level_four))
                else -> viewBg.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGray))
            }

            // The card shows the count, not the reward: for example, a bean with reward 10 and num
            // 3 gets the gift_level_two color and the text "3".
            tvNum.text = bean.num.toString()
        }
    }

    /**
     * Every row gets a CardHolder, so every bound row goes through the coloring in display.
     */
    override fun createItemHolder(itemView: View): SimpleHolder {
        return CardHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_reward_card
    }
}
