/*
 * Shows home page cards in a RecyclerView: each row inflates the card layout, loads the card image
 * through ImageLoader and shows its name. Taps are passed on as the row index to an optional
 * listener. The holder is an inner class, so it reads the adapter's list, context and listener
 * directly.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.HomePageCardBean
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class HomePageCardAdapter(val context: Context, private val cardList: List<HomePageCardBean.DataBean>) : RecyclerView.Adapter<HomePageCardAdapter.HomePageCardHolder>() {
    /**
     * Read only when a row is tapped, so a listener set after binding still gets clicks; while it
     * is null, taps do nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): HomePageCardHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_homepage_card, viewGroup, false)
        return HomePageCardHolder(view)
    }
    override fun onBindViewHolder(viewHolder: HomePageCardHolder?, position: Int) {
        viewHolder?.display(position)
    }
    override fun getItemCount(): Int = cardList.size

    inner class HomePageCardHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Lazy, so findViewById runs once per holder, on the first display, and later rebinds
         * reuse the view.
         */
        private val ivItem: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_card) }
        private val tvItem: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_card) }

        fun display(index: Int) {
            val item = cardList[index]
            showLog("card url = ${item.card_pic_new}")
            ImageLoader.loadImage(context, item.card_pic_new, ivItem)
            tvItem.text = item.card_name_new
            // Each bind replaces the click listener, so a recycled holder reports the index it was
            // last bound to.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }
}
