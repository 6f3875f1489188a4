/*
 * Binds rows of up to three gift items each into a recycled list layout and routes taps on them to
 * one optional listener. Each row's data is an inner list. display first hides all three slots,
 * then fills one slot per item present. A tap on an image reports the item id and a cost, and a
 * tap on the exchange label reports the id. A long press on an image may open a multi-open popup
 * that reports a chosen count. If no listener is set, every interaction is silently ignored.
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
import com.ralbedex.shengmo.timlive.kt.ui.view.MultipleOpenPop

class WishShopGoodsAdapter(context: Context, dataList: List<List<DismantleGiftItem>>) : SimpleRecyclerAdapter<List<DismantleGiftItem>>(context, dataList) {

    @JvmField var onGoodsClickListener: OnGoodsClickListener? = null
    fun setOnGoodsClickListener(onGoodsClickListener: OnGoodsClickListener?) {
        this.onGoodsClickListener = onGoodsClickListener
    }

    override fun createItemHolder(itemView: View): SimpleHolder = WishShopGoodsHolder(itemView)

    override fun itemView() = R.layout.app_item_wish_shop_goods

    inner class WishShopGoodsHolder(itemView: View) : SimpleHolder(itemView) {

        /**
         * Each lazy lookup runs findViewById once per holder and caches the view, so rebinding a
         * recycled holder costs no further lookups.
         */
        val tvGoods1: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_goods_1) }
        val tvGoods2: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_goods_2) }
        val tvGoods3: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_goods_3) }
        val tvPrice1: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_price_1) }
        val tvPrice2: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_price_2) }
        val tvPrice3: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_price_3) }
        val ivGift1: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_gift_1) }
        val ivGift2: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_gift_2) }
        val ivGift3: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_gift_3) }
        val tvExchange1: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_exchange_1) }
        val tvExchange2: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_exchange_2) }
        val tvExchange3: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_exchange_3) }
        val viewSign1: View by lazy { itemView.findViewById<View>(R.id.view_sign_1) }
        val viewSign2: View by lazy { itemView.findViewById<View>(R.id.view_sign_2) }
        val viewSign3: View by lazy { itemView.findViewById<View>(R.id.view_sign_3) }
        val llGift1: View by lazy { itemView.findViewById<View>(R.id.ll_gift_1) }
        val llGift2: View by lazy { itemView.findViewById<View>(R.id.ll_gift_2) }
        val llGift3: View by lazy { itemView.findViewById<View>(R.id.ll_gift_3) }

        override fun display(index: Int) {

            // Every slot is hidden before binding because holders are reused. Without this, a row
            // with fewer items would still show a previous row's text and images in its extra
            // slots.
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

            val giftItems = dataList[index]
            // An empty inner list leaves the whole row blank, since all slots were hidden above.
            if (giftItems.isEmpty()) return
            val itemBean1 = giftItems[0]
            tvGoods1.showWith(true)
            tvPrice1.showWith(true)
            tvExchange1.showWith(true)
            viewSign1.showWith(true)
            llGift1.showWith(true)
            ivGift1.showWith(true)
            tvGoods1.text = itemBean1.obj_name
            tvPrice1.text = itemBean1.num.toString()
            ivGift1.loadUrlPic(itemBean1.obj_pic)
            ivGift1.setOnClickListener {
                // The cost comes from parsing obj_beans as an Int. A value that is not a number or
                // is out of Int range falls back to 100. For example, "30" gives 30 and "abc"
                // gives 100.
                onGoodsClickListener?.onGoodsClick(itemBean1.id, itemBean1.obj_beans.toIntOrNull() ?: 100)
            }
            tvExchange1.setOnClickListener {
                onGoodsClickListener?.onGoodsExchange(itemBean1.id)
            }
            // Returning true consumes the long press, so Android does not also fire the click
            // listener set above for the same gesture.
            ivGift1.setOnLongClickListener { v ->
                showMultiplePop(itemBean1)
                true
            }

            // The second and third slots are filled only when the list has at least two or three
            // items; any items past index 2 are never shown. A list of size 2 fills slots 1 and 2
            // and leaves slot 3 hidden.
            if (giftItems.size > 1) {
                val itemBean2 = giftItems[1]
                tvGoods2.showWith(true)
                tvPrice2.showWith(true)
                tvExchange2.showWith(true)
                viewSign2.showWith(true)
                llGift2.showWith(true)
                ivGift2.showWith(true)
                tvGoods2.text = itemBean2.obj_name
                tvPrice2.text = itemBean2.num.toString()
                ivGift2.loadUrlPic(itemBean2.obj_pic)
                ivGift2.setOnClickListener {
                    onGoodsClickListener?.onGoodsClick(itemBean2.id, itemBean2.obj_beans.toIntOrNull() ?: 100)
                }
                tvExchange2.setOnClickListener {
                    onGoodsClickListener?.onGoodsExchange(itemBean2.id)
                }
                ivGift2.setOnLongClickListener { v ->
                    showMultiplePop(itemBean2)
                    true
                }
            }

            if (giftItems.size > 2) {
                val itemBean3 = giftItems[2]
                tvGoods3.showWith(true)
                tvPrice3.showWith(true)
                tvExchange3.showWith(true)
                viewSign3.showWith(true)
                llGift3.showWith(true)
                ivGift3.showWith(true)
                tvGoods3.text = itemBean3.obj_name
                tvPrice3.text = itemBean3.num.toString()
                ivGift3.loadUrlPic(itemBean3.obj_pic)
                ivGift3.setOnClickListener {
                    onGoodsClickListener?.onGoodsClick(itemBean3.id, itemBean3.obj_beans.toIntOrNull() ?: 100)
                }
                tvExchange3.setOnClickListener {
                    onGoodsClickListener?.onGoodsExchange(itemBean3.id)
                }
                ivGift3.setOnLongClickListener { v ->
                    showMultiplePop(itemBean3)
                    true
                }
            }

        }
    }

    /**
     * A popup is shown only for items whose obj_type is "2". For any other type the method returns
     * at once, so the long press is still consumed but has no visible effect. The popup's chosen
     * count is forwarded with this item's id, through whatever listener is set when the count is
     * picked.
     */
    fun showMultiplePop(item: DismantleGiftItem) {
        if (item.obj_type != "2") return
        val multipleOpenPop = MultipleOpenPop(context, item)
        multipleOpenPop.showPopupWindow()
        multipleOpenPop.setOnMultipleOpenListener(object : MultipleOpenPop.OnMultipleOpenListener {
            override fun onMultipleOpen(num: Int) {
                onGoodsClickListener?.onGoodsMultipleExchange(item.id, num)
            }
        })
    }

    /**
     * Callback contract for the adapter's three interactions, all keyed by the item's string id.
     */
    interface OnGoodsClickListener {
        /**
         * cost is obj_beans parsed as an Int, or 100 when that parse fails.
         */
        fun onGoodsClick(id: String, cost: Int)

        fun onGoodsExchange(id: String)

        /**
         * num is the count chosen in the multi-open popup and is passed through unchanged.
         */
        fun onGoodsMultipleExchange(id: String, num: Int)
    }
}
