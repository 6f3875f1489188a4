/*
 * Shows a grid of goods in which each adapter row is a list of gift items laid out in three fixed
 * slots. The holder's display resets every slot on each bind, then fills one slot per item. It
 * uses at most the first three items, and rows with fewer items leave the remaining slots in their
 * reset state. Taps on a slot's image or exchange view pass that item's id to the single
 * OnGoodsClickListener stored on the adapter.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.DismantleGiftItem
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith

class GuardShopGoodsAdapter(
    content: Context,
    dataList: List<List<DismantleGiftItem>>
) : SimpleRecyclerAdapter<List<DismantleGiftItem>>(content, dataList) {

    /**
     * The click lambdas read this property when a tap happens, not when the row is bound, so
     * setting or replacing the listener after binding still takes effect. While it is null, taps
     * do nothing.
     */
    @JvmField var onGoodsClickListener: OnGoodsClickListener? = null
    fun setOnGoodsClickListener(onGoodsClickListener: OnGoodsClickListener?) {
        this.onGoodsClickListener = onGoodsClickListener
    }

    override fun itemView() = R.layout.app_item_guard_shop_goods
    /**
     * Each holder inflated from R.layout.app_item_guard_shop_goods is a WishShopGoodsHolder, so
     * the layout must contain every view id looked up there.
     */
    override fun createItemHolder(itemView: View) = WishShopGoodsHolder(itemView)

    /**
     * Every view reference is resolved with findViewById only once per holder, on first access,
     * and is then reused across later binds of the recycled holder.
     */
    inner class WishShopGoodsHolder(itemView: View) : SimpleHolder(itemView) {
        val tvGoods1 by lazy { itemView.findViewById<TextView>(R.id.tv_goods_1) }
        val tvGoods2 by lazy { itemView.findViewById<TextView>(R.id.tv_goods_2) }
        val tvGoods3 by lazy { itemView.findViewById<TextView>(R.id.tv_goods_3) }
        val tvPrice1 by lazy { itemView.findViewById<TextView>(R.id.tv_price_1) }
        val tvPrice2 by lazy { itemView.findViewById<TextView>(R.id.tv_price_2) }
        val tvPrice3 by lazy { itemView.findViewById<TextView>(R.id.tv_price_3) }
        val ivGift1 by lazy { itemView.findViewById<ImageView>(R.id.iv_gift_1) }
        val ivGift2 by lazy { itemView.findViewById<ImageView>(R.id.iv_gift_2) }
        val ivGift3 by lazy { itemView.findViewById<ImageView>(R.id.iv_gift_3) }
        val tvExchange1 by lazy { itemView.findViewById<TextView>(R.id.tv_exchange_1) }
        val tvExchange2 by lazy { itemView.findViewById<TextView>(R.id.tv_exchange_2) }
        val tvExchange3 by lazy { itemView.findViewById<TextView>(R.id.tv_exchange_3) }
        val viewSign1 by lazy { itemView.findViewById<View>(R.id.view_sign_1) }
        val viewSign2 by lazy { itemView.findViewById<View>(R.id.view_sign_2) }
        val viewSign3 by lazy { itemView.findViewById<View>(R.id.view_sign_3) }
        val llGift1 by lazy { itemView.findViewById<View>(R.id.ll_gift_1) }
        val llGift2 by lazy { itemView.findViewById<View>(R.id.ll_gift_2) }
        val llGift3 by lazy { itemView.findViewById<View>(R.id.ll_gift_3) }
        // All eighteen views are reset with showWith(false) before any slot is filled. Holders are
        // recycled, so without this step a row with fewer items would keep the text, image and
        // visible slots left from the row bound before it.
        override fun display(index: Int) {
            tvGoods1.showWith(false)
            tvGoods2.showWith(false)
            tvGoods3.showWith(false)
            tvPrice1.showWith(false)
            tvPrice2.showWith(false)
            tvPrice3.showWith(false)
            ivGift1.showWith(false)
            ivGift2.showWith(false)
            ivGift3.showWith(false)
            tvExchange1.showWith(false)
            tvExchange2.showWith(false)
            tvExchange3.showWith(false)
            viewSign1.showWith(false)
            viewSign2.showWith(false)
            viewSign3.showWith(false)
            llGift1.showWith(false)
            llGift2.showWith(false)
            llGift3.showWith(false)

            // Row data comes from the adapter's list, so index must be a valid position in it.
            val currentData = dataList[index]
            if (currentData.isNotEmpty()) {
                currentData[0].let { item ->
                    tvGoods1.showWith(true)
                    tvPrice1.showWith(true)
                    tvExchange1.showWith(true)
                    viewSign1.showWith(true)
                    llGift1.showWith(true)
                    ivGift1.showWith(true)
                    tvGoods1.text = item.obj_name
                    tvPrice1.text = item.num.toString()
                    ivGift1.loadUrlPic(item.obj_pic)
                    // The lambda captures this item, so a tap reports the id of the item bound at
                    // that moment, not one from an earlier bind.
                    ivGift1.setOnClickListener { onGoodsClickListener?.onGoodsClick(item.id) }
                    tvExchange1.setOnClickListener { onGoodsClickListener?.onGoodsExchange(item.id) }
                }
            }
            // Each slot is filled only when the row has enough items. For a row of two items, the
            // checks for slot 1 and slot 2 pass, and size > 2 fails, so slot 3 stays reset. Items
            // after the third are never shown.
            if (currentData.size > 1) {
                currentData[1].let { item ->
                    tvGoods2.showWith(true)
                    tvPrice2.showWith(true)
                    tvExchange2.showWith(true)
                    viewSign2.showWith(true)
                    llGift2.showWith(true)
                    ivGift2.showWith(true)
                    tvGoods2.text = item.obj_name
                    tvPrice2.text = item.num.toString()
                    ivGift2.loadUrlPic(item.obj_pic)
                    ivGift2.setOnClickListener { onGoodsClickListener?.onGoodsClick(item.id) }
                    tvExchange2.setOnClickListener { onGoodsClickListener?.onGoodsExchange(item.id) }
                }
            }
            if (currentData.size > 2) {
                currentData[2].let { item ->
                    tvGoods3.showWith(true)
                    tvPrice3.showWith(true)
                    tvExchange3.showWith(true)
                    viewSign3.showWith(true)
                    llGift3.showWith(true)
                    ivGift3.showWith(true)
                    tvGoods3.text = item.obj_name
                    tvPrice3.text = item.num.toString()
                    ivGift3.loadUrlPic(item.obj_pic)
                    ivGift3.setOnClickListener { onGoodsClickListener?.onGoodsClick(item.id) }
                    tvExchange3.setOnClickListener { onGoodsClickListener?.onGoodsExchange(item.id) }
                }
            }
        }
    }

    /**
     * onGoodsClick is reached from a slot's image and onGoodsExchange from its exchange text, and
     * both receive the item id.
     */
    interface OnGoodsClickListener {
        fun onGoodsClick(id: String)
        fun onGoodsExchange(id: String)
    }
}
