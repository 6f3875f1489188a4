/*
 * Turns ScenesRoomInfoBean items into cover cards through SimpleRecyclerAdapter, using an
 * anonymous holder. A tap hands the position to the OnSimpleItemListener the host set.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The rooms live now, as cards in the home page's row: the cover (or the anchor's head) over the
 * anchor's name; a tap tells the listener the position.
 */
class RecommendLivingAdapter(context: Context, liveList: List<ScenesRoomInfoBean>) :
    SimpleRecyclerAdapter<ScenesRoomInfoBean>(context, liveList) {

    private var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(listener: OnSimpleItemListener?) {
        onSimpleItemListener = listener
    }

    override fun itemView(): Int = R.layout.app_item_recommend_living

    /**
     * This holder keeps no view fields, so both views are looked up with findViewById on every
     * display.
     */
    override fun createItemHolder(itemView: View): SimpleHolder = object : SimpleHolder(itemView) {
        override fun display(index: Int) {
            val item = dataList[index]
            // Falls back to head_pic when live_poster is null or empty; any other poster string is
            // used as given.
            val cover = if (item.live_poster.isNullOrEmpty()) item.head_pic else item.live_poster
            ImageLoader.loadImage(context, cover, itemView.findViewById<ImageView>(R.id.iv_item_living_cover))
            itemView.findViewById<TextView>(R.id.tv_item_living_name).text = item.nickname
            // Reports index as captured when the row was bound, not the adapter position at tap
            // time.
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(index) }
        }
    }
}
