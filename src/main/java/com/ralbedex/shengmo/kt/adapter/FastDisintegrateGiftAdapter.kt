/*
 * Shows gifts that can be broken down as a multi-select list and reports the selection to a
 * listener after each tap. The adapter owns the selected positions in selectIndexList. Each holder
 * reads that list to draw its check image, and a click toggles the list and rebinds that row. With
 * nothing selected the listener gets onNoChooseItem, with one item it gets the chosen position,
 * and with more it gets a comma-joined id string, a summary tip and the index list.
 */
package com.ralbedex.shengmo.kt.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.DisintegrateGiftItem
import com.bumptech.glide.Glide

class FastDisintegrateGiftAdapter(private val context: Context, val giftList: List<DisintegrateGiftItem>) :
    RecyclerView.Adapter<FastDisintegrateGiftAdapter.GiftPanelHolder>() {

    var currentIndex = 0

    private var onRefreshGiftNum: OnRefreshGiftNumListener? = null

    @JvmField var onDisintegrateGiftListener: OnFastDisintegrateGiftListener? = null
    fun setOnDisintegrateGiftListener(onDisintegrateGiftListener: OnFastDisintegrateGiftListener?) {
        this.onDisintegrateGiftListener = onDisintegrateGiftListener
    }

    interface OnFastDisintegrateGiftListener {

        fun onNoChooseItem()

        fun onSingleChooseItem(position: Int)

        fun onMultipleChooseItem(ids: String, tips: String, selectIndexs: List<Int>)
    }

    /**
     * Holds adapter positions in tap order. The same list object is passed to
     * onMultipleChooseItem, so a listener holding it sees later toggles.
     */
    val selectIndexList: ArrayList<Int> by lazy { ArrayList<Int>() }

    interface OnRefreshGiftNumListener {
        fun onRefresh(position: Int, textView: TextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): GiftPanelHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.app_item_fast_split_gift, parent, false)
        return GiftPanelHolder(inflate)
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    override fun onBindViewHolder(holder: GiftPanelHolder?, position: Int) {
        holder!!.setData(position)
    }

    fun setOnRefreshNum(onRefreshGiftNum: OnRefreshGiftNumListener?) {
        this.onRefreshGiftNum = onRefreshGiftNum
    }

    inner class GiftPanelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvName: TextView
        var tvMoney: TextView
        var ivGift: ImageView
        val viewBg: View by lazy { itemView.findViewById<View>(R.id.view_item_present_bg) }
        val cbSelect: ImageView by lazy { itemView.findViewById<ImageView>(R.id.cb_select) }

        init {
            tvName = itemView.findViewById(R.id.item_gridview_present_name)
            tvMoney = itemView.findViewById(R.id.item_gridview_present_dou)
            ivGift = itemView.findViewById(R.id.item_gridview_present_iv)
        }

        @SuppressLint("SetTextI18n")
        fun setData(position: Int) {
            tvName.text = giftList[position].gift_name + " * " + giftList[position].num
            tvMoney.text = giftList[position].gift_beans + (" 魔豆")
            Glide.with(context)
                .load(giftList[position].gift_image)
                .into(ivGift)
            // The check image is recomputed from selectIndexList on every bind, so a recycled view
            // never keeps the selection state of an earlier row.
            cbSelect.setBackgroundResource(
                if (selectIndexList.contains(position)) {
                    R.mipmap.ic_high_button
                } else {
                    R.mipmap.ic_high_button_unchecked
                }
            )
            // The click handler captures the position bound at this time. notifyItemChanged
            // rebinds the row, which replaces the handler with a fresh one.
            itemView.setOnClickListener {
                if (selectIndexList.contains(position).not()) {
                    selectIndexList.add(position)
                    notifyItemChanged(position)
                } else {
                    // With an Int argument, Kotlin resolves this to removing the value position,
                    // not the element at that index.
                    selectIndexList.remove(position)
                    notifyItemChanged(position)
                }
                var tips = ""
                var num = 0
                var idsMultiple: String
                when (selectIndexList.size) {
                    0 -> {
                        onDisintegrateGiftListener?.onNoChooseItem()
                    }
                    1 -> {
                        onDisintegrateGiftListener?.onSingleChooseItem(selectIndexList[0])
                    }
                    else -> {
                        // Ids follow selection order. For example, tapping gifts with ids 9 then 5
                        // gives "9,5".
                        idsMultiple = selectIndexList.map { giftList[it].gift_id }.joinToString(",")
                        selectIndexList.forEach {
                            // The total sums split_num times num over all selected gifts. For
                            // example, a gift with split 10 and count 2 plus a gift with split 5
                            // and count 1 gives 25.
                            num += 1.times(giftList[it].split_num.toInt()).times(giftList[it].num.toInt())
                        }
                        // The tip is built only when two or more gifts are selected. The single
                        // and empty cases pass no text.
                        tips = "${selectIndexList.size}种礼物，一键分解可得${num}"
                        onDisintegrateGiftListener?.onMultipleChooseItem(idsMultiple, tips, selectIndexList)
                    }
                }
            }
        }
    }
}
