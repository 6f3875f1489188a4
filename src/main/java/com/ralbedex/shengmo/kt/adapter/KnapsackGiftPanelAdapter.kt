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

/**
 * One page of the knapsack (gifts the user owns): picture and "name * count". A tap hands the
 * position and the row's count view to OnRefreshGiftNumListener, so that a send can lower the
 * count shown there; giftList is the page's list, whose num the sender updates.
 */
class KnapsackGiftPanelAdapter(val context: Context, val giftList: List<NormalGiftBean.DataBean.KnapsackBean>) :
    RecyclerView.Adapter<KnapsackGiftPanelAdapter.KnapsackHolder>() {

    interface OnRefreshGiftNumListener {
        fun onRefresh(position: Int, textView: TextView)
    }

    private var listener: OnRefreshGiftNumListener? = null

    fun setOnRefreshNum(listener: OnRefreshGiftNumListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnapsackHolder =
        KnapsackHolder(LayoutInflater.from(context).inflate(R.layout.app_item_contact_gift, parent, false))

    override fun onBindViewHolder(holder: KnapsackHolder, position: Int) {
        val bean = giftList[position]
        ImageLoader.loadImage(context, bean.gift_image, holder.ivGift)
        holder.tvName.text = context.getString(R.string.money_gift_count, bean.gift_name, bean.num)
        holder.tvBeans.text = context.getString(R.string.money_gift_beans, bean.gift_beans)
        holder.itemView.setOnClickListener { listener?.onRefresh(holder.adapterPosition, holder.tvName) }
    }

    override fun getItemCount(): Int = giftList.size

    class KnapsackHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivGift: ImageView = itemView.findViewById(R.id.iv_item_gift_icon)
        val tvName: TextView = itemView.findViewById(R.id.tv_item_gift_name)
        val tvBeans: TextView = itemView.findViewById(R.id.tv_item_gift_beans)
    }
}
