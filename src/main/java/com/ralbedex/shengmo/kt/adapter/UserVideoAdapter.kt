/*
 * Shows a user's posts as tiles with a cover, a like icon and a like count, and reports taps by
 * position. Each holder looks up its three views lazily on the first display call and reuses them.
 * Each bind reads dynamicList at the position, fills the tile and routes the click to
 * onSimpleItemListener.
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
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The dynamicList reference is fixed at construction, and its size sets how many tiles
 * getItemCount reports.
 */
class UserVideoAdapter(val context: Context, val dynamicList: List<DynamicListData.DataBean>) : RecyclerView.Adapter<UserVideoAdapter.UserVideoHolder>(){

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): UserVideoHolder {
        return UserVideoHolder(LayoutInflater.from(context).inflate(R.layout.app_item_user_video,parent,false))
    }

    override fun onBindViewHolder(holder: UserVideoHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }

    inner class UserVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * by lazy delays findViewById until the first bind and keeps the result for later binds of
         * this holder.
         */
        private val ivCover by lazy { itemView.findViewById<ImageView>(R.id.iv_item_cover) }
        private val ivLike by lazy { itemView.findViewById<ImageView>(R.id.iv_item_like) }
        private val tvLike by lazy { itemView.findViewById<TextView>(R.id.tv_item_like_num) }

        fun display(index: Int){
            val item = dynamicList[index]
            ImageLoader.loadImage(context, ivCover, item.coverUrl)
            // Only laudstate "1" shows the checked heart, and any other value shows the unchecked
            // one.
            ivLike.setImageResource(if(item.laudstate == "1") R.mipmap.icon_red_heart_checked else R.mipmap.icon_red_heart_unchecked)
            tvLike.text = item.laudnum

            itemView.setOnClickListener {
                // While no listener is set, a tap does nothing.
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }
}
