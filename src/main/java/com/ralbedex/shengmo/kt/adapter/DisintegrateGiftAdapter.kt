/*
 * Shows gift items in a grid with name and count, bean price and image, and highlights the one
 * whose index is in currentIndex. Tapping an unhighlighted item moves the highlight there, rebinds
 * both affected rows and reports onRefreshItem. Tapping the highlighted item again reports
 * onChooseItem instead. doChooseGift sends a position to a separate OnSimpleItemListener and
 * leaves the highlight unchanged.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.DisintegrateGiftItem
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.bumptech.glide.Glide

class DisintegrateGiftAdapter(private val context: Context, val giftList: List<DisintegrateGiftItem>) : RecyclerView.Adapter<DisintegrateGiftAdapter.GiftPanelHolder>() {
    /**
     * Index into giftList of the highlighted row. It starts at 0, so the first item is highlighted
     * before any tap.
     */
    var currentIndex = 0
    @JvmField var onDisintegrateGiftListener: OnDisintegrateGiftListener? = null
    fun setOnDisintegrateGiftListener(onDisintegrateGiftListener: OnDisintegrateGiftListener?) {
        this.onDisintegrateGiftListener = onDisintegrateGiftListener
    }
    private var onSimpleItemListener: OnSimpleItemListener? = null
    private var onRefreshGiftNum: OnRefreshGiftNumListener? = null

    /**
     * Only forwards to the simple item listener and does nothing while none is set; currentIndex
     * stays as it is.
     */
    fun doChooseGift(position: Int) {
        onSimpleItemListener?.onItemListener(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): GiftPanelHolder {
        return GiftPanelHolder(LayoutInflater.from(context).inflate(R.layout.item_gridview_present_new2, parent, false))
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    override fun onBindViewHolder(holder: GiftPanelHolder?, position: Int) {
        // The holder is assumed non-null here; a null holder throws.
        holder!!.setData(position)
    }

    fun setOnRefreshNum(onRefreshGiftNum: OnRefreshGiftNumListener?) {
        this.onRefreshGiftNum = onRefreshGiftNum
    }

    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    inner class GiftPanelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.item_gridview_present_name)
        var tvMoney: TextView = itemView.findViewById(R.id.item_gridview_present_dou)
        var ivGift: ImageView = itemView.findViewById(R.id.item_gridview_present_iv)
        /**
         * Looked up lazily, on the first setData call for this holder.
         */
        val viewBg: View by lazy { itemView.findViewById<View>(R.id.view_item_present_bg) }

        fun setData(position: Int) {
            // For example, gift_name "Rose" with num 3 shows "Rose * 3".
            this.tvName.text = giftList[position].gift_name + " * " + giftList[position].num
            this.tvMoney.text = giftList[position].gift_beans + " 魔豆"
            Glide.with(context).load(giftList[position].gift_image).into(ivGift)
            // Rows are rebound on every selection change, so each bind must set the background
            // either way, or a recycled view would keep an old highlight.
            if (currentIndex == position) {
                viewBg.setBackgroundColor(Color.parseColor("#33445555"))
            } else {
                viewBg.setBackgroundResource(R.color.transparent)
            }
            // A tap on another item selects it; a tap on the selected item chooses it.
            itemView.setOnClickListener {
                // Example: with currentIndex 0, tapping row 2 sets currentIndex to 2 and rebinds
                // rows 0 and 2, then calls onRefreshItem(2). Tapping row 2 again calls
                // onChooseItem(2).
                if (currentIndex != position) {
                    val lastIndex = currentIndex
                    // Must be updated before the notifications, because the rebinds read
                    // currentIndex to decide which row gets the highlight.
                    currentIndex = position
                    showLog("" + lastIndex + "  -----------  " + currentIndex)
                    // Both rows need rebinding: the old one to drop its highlight, the new one to
                    // show it.
                    notifyItemChanged(lastIndex)
                    notifyItemChanged(currentIndex)
                    refreshItem(currentIndex)
                } else {
                    chooseItem(currentIndex)
                }
            }
        }
    }

    interface OnRefreshGiftNumListener {
        fun onRefresh(position: Int, textView: TextView)
    }

    interface OnDisintegrateGiftListener {
        fun onRefreshItem(position: Int)
        fun onChooseItem(position: Int)
    }

    fun refreshItem(position: Int) {
        onDisintegrateGiftListener?.onRefreshItem(position)
    }

    fun chooseItem(position: Int) {
        onDisintegrateGiftListener?.onChooseItem(position)
    }
}
