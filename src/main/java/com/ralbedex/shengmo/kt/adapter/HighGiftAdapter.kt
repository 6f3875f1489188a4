/*
 * Shows each gift image from a fixed list in a RecyclerView and reports taps by list position.
 * onCreateViewHolder inflates one item view per holder, and onBindViewHolder hands the position to
 * the holder. The holder loads giftList[position].gift_img into its image view and attaches a
 * click handler. The listener is read when the tap happens, so setting it after binding still
 * takes effect.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 高级礼物的adapter
 **/
class HighGiftAdapter(val context: Context, val giftList: List<UserGiftWallBean.DataBean.GiftArrBean>)
    : RecyclerView.Adapter<HighGiftAdapter.HighGiftHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): HighGiftHolder {
        return LayoutInflater.from(context).inflate(R.layout.app_item_high_gift, parent, false)
                .run { HighGiftHolder(this) }
    }

    override fun onBindViewHolder(holder: HighGiftHolder?, position: Int) {
        // A null holder is skipped and nothing is bound.
        holder?.display(position)
    }

    override fun getItemCount() = giftList.size

    inner class HighGiftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up on first use and then cached for the holder's lifetime, so a recycled holder
         * does not repeat the lookup.
         */
        val ivGift: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_gift) }

        fun display(index: Int) {
            ImageLoader.loadImage(context, giftList[index].gift_img, ivGift)

            // The handler is replaced on each bind, so a recycled view reports the index it was
            // last bound to. If items move without a rebind, that index can be stale.
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(index) }
        }
    }
}
