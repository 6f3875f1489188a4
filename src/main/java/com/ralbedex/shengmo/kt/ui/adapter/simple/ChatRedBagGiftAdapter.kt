/*
 * Binds rows of gift entries, each row being a list whose first two gifts fill a top and a bottom
 * slot. The holder's display gets a row index into dataList, hides every view so a recycled holder
 * shows nothing from its previous row, and then fills and shows each slot whose entry exists.
 * Tapping a gift image passes that gift to the listener set through setOnGoodsClickListener.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfoBean

class ChatRedBagGiftAdapter(
    content: Context,
    dataList: List<List<GiftInfoBean>>
) : SimpleRecyclerAdapter<List<GiftInfoBean>>(content, dataList) {

    /**
     * The click lambdas read this field when the tap happens, so a listener set after binding
     * still receives taps, and null makes taps do nothing.
     */
    @JvmField var onGoodsClickListener: OnGoodsClickListener? = null
    fun setOnGoodsClickListener(onGoodsClickListener: OnGoodsClickListener?) {
        this.onGoodsClickListener = onGoodsClickListener
    }

    override fun itemView(): Int = R.layout.app_item_red_bag_gift

    override fun createItemHolder(itemView: View): SimpleHolder = WishShopGoodsHolder(itemView)

    inner class WishShopGoodsHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {
        val tvGoods1 by lazy { itemView.findViewById<TextView>(R.id.tv_goods_1) }
        val tvGoods2 by lazy { itemView.findViewById<TextView>(R.id.tv_goods_2) }
        val tvPrice1 by lazy { itemView.findViewById<TextView>(R.id.tv_price_1) }
        val tvPrice2 by lazy { itemView.findViewById<TextView>(R.id.tv_price_2) }
        val ivGift1 by lazy { itemView.findViewById<ImageView>(R.id.iv_gift_1) }
        val ivGift2 by lazy { itemView.findViewById<ImageView>(R.id.iv_gift_2) }
        // view_top and view_bottom are shown and hidden together with the first and second slot.
        val llGift1 by lazy { itemView.findViewById<View>(R.id.view_top) }
        val llGift2 by lazy { itemView.findViewById<View>(R.id.view_bottom) }

        override fun display(index: Int) {
            tvGoods1.showWith(false)
            tvGoods2.showWith(false)
            tvPrice1.showWith(false)
            tvPrice2.showWith(false)
            ivGift1.showWith(false)
            ivGift2.showWith(false)
            llGift1.showWith(false)
            llGift2.showWith(false)

            // Each row shows up to two gifts: the first and second entries of the list
            val list = dataList[index]
            // An empty list leaves the whole row hidden.
            if (list.isNotEmpty()) {
                val gift = list[0]
                tvGoods1.showWith(true)
                tvPrice1.showWith(true)
                llGift1.showWith(true)
                ivGift1.showWith(true)
                // With gift_name "Rose" and num "3" this shows "Rosex3"; with an empty num it
                // shows only "Rose".
                tvGoods1.text = if (gift.num.isNotEmpty()) "${gift.gift_name}x${gift.num}" else gift.gift_name
                tvPrice1.text = "${gift.gift_beans}豆"
                ivGift1.loadUrlPic(gift.gift_image)
                ivGift1.setOnClickListener { onGoodsClickListener?.onGoodsClick(gift) }
            }
            // A one-entry list leaves the bottom slot hidden, and entries after the second are
            // never shown.
            if (list.size > 1) {
                val gift = list[1]
                tvGoods2.showWith(true)
                tvPrice2.showWith(true)
                llGift2.showWith(true)
                ivGift2.showWith(true)
                tvGoods2.text = if (gift.num.isNotEmpty()) "${gift.gift_name}x${gift.num}" else gift.gift_name
                tvPrice2.text = "${gift.gift_beans}豆"
                ivGift2.loadUrlPic(gift.gift_image)
                ivGift2.setOnClickListener { onGoodsClickListener?.onGoodsClick(gift) }
            }
        }
    }

    interface OnGoodsClickListener {
        fun onGoodsClick(giftInfo: GiftInfoBean)
    }
}
