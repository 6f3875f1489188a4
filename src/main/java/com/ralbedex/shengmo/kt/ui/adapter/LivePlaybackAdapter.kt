/*
 * Binds playbacks to rows and passes each tap to whichever of two optional listeners is set. The
 * at listener gets the position; the history listener gets the id. If both are set, both fire. The
 * tapped row's index is kept in openedPosition. A later LivePlaybackChangeEvent can then write the
 * edited title, cover and price into that bean and redraw only that row.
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
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.UserLivePlaybackListBean
import com.ralbedex.shengmo.eventbus.LivePlaybackChangeEvent
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * Live playbacks, one a row: poster, title, price. A tap goes to the @ listener (to pick one) or to
 * the history listener (to watch it); the owner's own rows also offer the cut.
 */
class LivePlaybackAdapter(val context: Context?, val playbackList: List<UserLivePlaybackListBean.DataBean>) :
    RecyclerView.Adapter<LivePlaybackAdapter.PlaybackHolder>() {

    /**
     * Used for picking: receives the tapped row's list position.
     */
    interface OnItemAtListener {
        fun doItemClick(position: Int)
    }

    /**
     * Used for watching and cutting: receives the playback id, not the position.
     */
    interface OnItemHistoryListener {
        fun doItemClick(vid: String)
        fun doItemCutVideo(vid: String)
    }

    @JvmField var onItemAtListener: OnItemAtListener? = null
    fun setOnItemAtListener(listener: OnItemAtListener?) {
        onItemAtListener = listener
    }

    /**
     * Read when a row is bound. Setting it after rows are shown changes the cut button only once
     * those rows rebind.
     */
    @JvmField var onItemHistoryListener: OnItemHistoryListener? = null

    /** The row last opened: the one a LivePlaybackChangeEvent speaks of. */
    private var openedPosition = -1

    /** The opened playback's new title, cover and price. */
    fun refreshItemInfo(event: LivePlaybackChangeEvent) {
        // Does nothing before any row was tapped (-1), or when the remembered index is outside the
        // current list.
        if (openedPosition !in playbackList.indices) return
        // Writes into the bean itself rather than a copy, so whoever else holds this list sees the
        // new values too.
        playbackList[openedPosition].apply {
            live_title = event.title
            live_poster = event.cover
            video_price = event.price
        }
        notifyItemChanged(openedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaybackHolder =
        PlaybackHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_item_live_playback, parent, false))

    override fun onBindViewHolder(holder: PlaybackHolder, position: Int) = holder.display(position)

    override fun getItemCount(): Int = playbackList.size

    inner class PlaybackHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivPoster = itemView.findViewById<ImageView>(R.id.iv_item_playback_poster)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_item_playback_title)
        private val tvPrice = itemView.findViewById<TextView>(R.id.tv_item_playback_price)
        private val tvCut = itemView.findViewById<TextView>(R.id.tv_item_playback_cut)

        fun display(index: Int) {
            val item = playbackList[index]
            ImageLoader.loadImage(itemView.context, item.live_poster, ivPoster)
            tvTitle.text = item.live_title
            tvPrice.text = item.video_price
            // Shown only when a history listener is set and the row's uid equals the signed-in
            // uid.
            tvCut.showWith(onItemHistoryListener != null && item.uid == MyApp.uid)
            tvCut.setOnClickListener { onItemHistoryListener?.doItemCutVideo(item.id) }
            itemView.setOnClickListener {
                // Stored before the listeners run, so a screen they open already has the row that
                // refreshItemInfo will update.
                openedPosition = index
                onItemAtListener?.doItemClick(index)
                onItemHistoryListener?.doItemClick(item.id)
            }
        }
    }
}
