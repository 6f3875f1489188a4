/*
 * Draws one page of bean-priced gifts in the shared gift item layout, one row per giftList entry.
 * The host registers an OnSimpleItemListener, and a click passes the row's position within this
 * page, so the host must map it back onto the page it built this adapter for.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * One page (up to nine) of the gift panel's gifts bought with beans: picture, name, price. A tap
 * hands the position on this page to the listener.
 */
class GiftPanelAdapter(val context: Context, val giftList: List<NormalGiftBean.DataBean.GoodsBean>) :
    RecyclerView.Adapter<GiftPanelAdapter.GiftHolder>() {

    private var listener: OnSimpleItemListener? = null

    fun setOnSimpleItemListener(listener: OnSimpleItemListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolder =
        GiftHolder(LayoutInflater.from(context).inflate(R.layout.app_item_contact_gift, parent, false))

    override fun onBindViewHolder(holder: GiftHolder, position: Int) {
        val bean = giftList[position]
        ImageLoader.loadImage(context, bean.gift_image, holder.ivGift)
        holder.tvName.text = bean.gift_name
        // The price is formatted through the money_gift_beans string resource.
        holder.tvBeans.text = context.getString(R.string.money_gift_beans, bean.gift_beans)
        // adapterPosition is taken at click time, so it is RecyclerView.NO_POSITION (-1) for a row
        // being removed; with no listener set, the click does nothing.
        holder.itemView.setOnClickListener { listener?.onItemListener(holder.adapterPosition) }
    }

    /**
     * The row count is the size of the list as passed; this adapter applies no cap of its own.
     */
    override fun getItemCount(): Int = giftList.size

    class GiftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivGift: ImageView = itemView.findViewById(R.id.iv_item_gift_icon)
        val tvName: TextView = itemView.findViewById(R.id.tv_item_gift_name)
        val tvBeans: TextView = itemView.findViewById(R.id.tv_item_gift_beans)
    }
}
