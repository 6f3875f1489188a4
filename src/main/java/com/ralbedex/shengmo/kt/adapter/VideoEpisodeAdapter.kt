/*
 * Builds episode rows on SimpleRecyclerAdapter, which takes the row layout from itemView and a
 * holder from createItemHolder. Each holder labels its row with a 1-based number and reports the
 * 0-based index when the row is tapped.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.PlayBackInfoBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The episodes of a live's recording, one a row ("片段 1", ...); a tap plays it.
 */
class VideoEpisodeAdapter(context: Context, videoList: List<PlayBackInfoBean.DataBean.VideoListBean>) :
    SimpleRecyclerAdapter<PlayBackInfoBean.DataBean.VideoListBean>(context, videoList) {

    private var onItemClickListener: OnSimpleItemListener? = null
    fun setOnItemClickListener(listener: OnSimpleItemListener?) {
        onItemClickListener = listener
    }

    override fun itemView(): Int = R.layout.app_item_video_episode

    override fun createItemHolder(itemView: View): SimpleHolder = object : SimpleHolder(itemView) {
        override fun display(index: Int) {
            itemView.findViewById<TextView>(R.id.tv_item_episode).text =
                context.getString(R.string.play_back_episode_, index + 1)
            // This is a plain click listener, not clickDelay, so every tap reaches the listener.
            // With no listener set, taps are ignored.
            itemView.setOnClickListener { onItemClickListener?.onItemListener(index) }
        }
    }
}
