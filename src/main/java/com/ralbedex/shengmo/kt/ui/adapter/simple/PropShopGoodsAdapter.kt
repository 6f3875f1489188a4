/*
 * Shows rows of up to three gift goods, where each row is one inner list of DismantleGiftItem.
 * itemView() gives the row layout and createItemHolder gives the holder. The holder's
 * display(index) first hides every slot, then fills one slot for each item in that row's list.
 * Tapping a gift image or an exchange button sends that item's id to onGoodsClickListener, which
 * is read when the tap happens.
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

class PropShopGoodsAdapter(
  content: Context,
  dataList: List<List<DismantleGiftItem>>
) : SimpleRecyclerAdapter<List<DismantleGiftItem>>(content, dataList) {

  /**
   * Each view is looked up with findViewById only on first access and then kept for the life of
   * this holder.
   */
  inner class WishShopGoodsHolder(itemView: View) : SimpleHolder(itemView) {
    val tvGoods1: TextView by lazy { itemView.findViewById(R.id.tv_goods_1) }
    val tvGoods2: TextView by lazy { itemView.findViewById(R.id.tv_goods_2) }
    val tvGoods3: TextView by lazy { itemView.findViewById(R.id.tv_goods_3) }
    val tvPrice1: TextView by lazy { itemView.findViewById(R.id.tv_price_1) }
    val tvPrice2: TextView by lazy { itemView.findViewById(R.id.tv_price_2) }
    val tvPrice3: TextView by lazy { itemView.findViewById(R.id.tv_price_3) }
    val ivGift1: ImageView by lazy { itemView.findViewById(R.id.iv_gift_1) }
    val ivGift2: ImageView by lazy { itemView.findViewById(R.id.iv_gift_2) }
    val ivGift3: ImageView by lazy { itemView.findViewById(R.id.iv_gift_3) }
    val tvExchange1: TextView by lazy { itemView.findViewById(R.id.tv_exchange_1) }
    val tvExchange2: TextView by lazy { itemView.findViewById(R.id.tv_exchange_2) }
    val tvExchange3: TextView by lazy { itemView.findViewById(R.id.tv_exchange_3) }
    val viewSign1: View by lazy { itemView.findViewById(R.id.view_sign_1) }
    val viewSign2: View by lazy { itemView.findViewById(R.id.view_sign_2) }
    val viewSign3: View by lazy { itemView.findViewById(R.id.view_sign_3) }
    val llGift1: View by lazy { itemView.findViewById(R.id.ll_gift_1) }
    val llGift2: View by lazy { itemView.findViewById(R.id.ll_gift_2) }
    val llGift3: View by lazy { itemView.findViewById(R.id.ll_gift_3) }

    /**
     * Every slot is hidden first because holders are reused between rows. Without this, a shorter
     * row would keep the views of an earlier, longer one. For example, a row of two items shows
     * slots 1 and 2, and slot 3 stays hidden. An empty row shows nothing, and items past the third
     * are never displayed.
     */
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
      // The row for this position is a list whose length decides how many slots appear.
      val dataItem = dataList[index]
      if (dataItem.isNotEmpty()) {
        val item: DismantleGiftItem = dataItem[0]
        tvGoods1.showWith(true)
        tvPrice1.showWith(true)
        tvExchange1.showWith(true)
        viewSign1.showWith(true)
        llGift1.showWith(true)
        ivGift1.showWith(true)
        tvGoods1.text = item.obj_name
        tvPrice1.text = item.num.toString()
        ivGift1.loadUrlPic(item.obj_pic)
        // The listener is looked up inside the click lambda, so one set after binding still gets
        // the tap. While it is null, the tap does nothing.
        ivGift1.setOnClickListener {
          onGoodsClickListener?.onGoodsClick(item.id)
        }
        tvExchange1.setOnClickListener {
          onGoodsClickListener?.onGoodsExchange(item.id)
        }
      }
      // The second slot needs at least two items, so index 1 is in range.
      if (dataItem.size > 1) {
        val item: DismantleGiftItem = dataItem[1]
        tvGoods2.showWith(true)
        tvPrice2.showWith(true)
        tvExchange2.showWith(true)
        viewSign2.showWith(true)
        llGift2.showWith(true)
        ivGift2.showWith(true)
        tvGoods2.text = item.obj_name
        tvPrice2.text = item.num.toString()
        ivGift2.loadUrlPic(item.obj_pic)
        ivGift2.setOnClickListener {
          onGoodsClickListener?.onGoodsClick(item.id)
        }
        tvExchange2.setOnClickListener {
          onGoodsClickListener?.onGoodsExchange(item.id)
        }
      }
      // The third slot needs at least three items.
      if (dataItem.size > 2) {
        val item: DismantleGiftItem = dataItem[2]
        tvGoods3.showWith(true)
        tvPrice3.showWith(true)
        tvExchange3.showWith(true)
        viewSign3.showWith(true)
        llGift3.showWith(true)
        ivGift3.showWith(true)
        tvGoods3.text = item.obj_name
        tvPrice3.text = item.num.toString()
        ivGift3.loadUrlPic(item.obj_pic)
        ivGift3.setOnClickListener {
          onGoodsClickListener?.onGoodsClick(item.id)
        }
        tvExchange3.setOnClickListener {
          onGoodsClickListener?.onGoodsExchange(item.id)
        }
      }
    }
  }

  /**
   * Both callbacks receive the id of the DismantleGiftItem behind the tapped slot: one for the
   * gift image and one for the exchange button.
   */
  interface OnGoodsClickListener {
    fun onGoodsClick(id: String)
    fun onGoodsExchange(id: String)
  }


  @JvmField var onGoodsClickListener: OnGoodsClickListener? = null
  fun setOnGoodsClickListener(onGoodsClickListener: OnGoodsClickListener?) {
      this.onGoodsClickListener = onGoodsClickListener
  }

  override fun itemView(): Int {
    return R.layout.app_item_prop_shop_goods
  }

  /**
   * Every row uses this holder type.
   */
  override fun createItemHolder(itemView: View): SimpleHolder {
    return WishShopGoodsHolder(itemView)
  }

}
