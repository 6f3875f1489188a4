/*
 * Shows gift goods as icon tiles with an "x<count>" label and pads the grid to four slots. Taps
 * are passed to an optional `OnSimpleItemListener` as a position.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.LiveRedBagGiftItemGoods
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class LiveRedBagGiftGoodsAdapter(context: Context, dataList: List<LiveRedBagGiftItemGoods>)
    : SimpleRecyclerAdapter<LiveRedBagGiftItemGoods>(context, dataList) {

    /**
     * Exposed as a plain field for Java callers alongside the setter; while null, taps do nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    // Always shows at least four slots; empty ones are rendered invisible
    override fun getItemCount(): Int {
        // With 2 items the count is 4, so indexes 2 and 3 become padding; with 5 items it is 5.
        return if (dataList.size > 3) {
            dataList.size
        } else {
            4
        }
    }

    override fun itemView(): Int {
        return R.layout.app_item_live_gift_red_bag_gift
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return LiveRedBagGiftHolder(itemView)
    }

    /**
     * 封装所有的View
     */
    inner class LiveRedBagGiftHolder(itemView: View) : SimpleHolder(itemView) {

        val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        val tvNum by lazy { itemView.findViewById<TextView>(R.id.tv_num) }

        override fun display(index: Int) {
            if (index < dataList.size) {
                // Alpha is reset because a recycled holder may have been hidden as a padding slot.
                itemView.alpha = 1f
                val liveRedBagGiftItemGoods = dataList[index]
                ivIcon.loadUrlPic(liveRedBagGiftItemGoods.gift_image)
                tvNum.text = "x${liveRedBagGiftItemGoods.gift_num}"
                itemView.setOnClickListener {
                    onSimpleItemListener?.onItemListener(index)
                }
            } else {
                // A zero-alpha view still takes up space and receives clicks.
                itemView.alpha = 0f
                itemView.setOnClickListener {
                    // A padding slot reports index 0, not its own position, and does so even when
                    // `dataList` is empty.
                    onSimpleItemListener?.onItemListener(0)
                }
            }
        }
    }
}
