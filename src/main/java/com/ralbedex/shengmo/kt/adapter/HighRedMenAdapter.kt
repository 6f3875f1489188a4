/*
 * Lists people with avatar and nickname in a RecyclerView and reports item taps by position. Each
 * holder finds its two views once, when it is created. display reads list[position], sets the
 * nickname, loads head_pic into the avatar through GlideImgManager, and attaches a click handler.
 * The adapter keeps a reference to the ArrayList it was given, so later changes to that list only
 * show after RecyclerView is notified.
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
import com.ralbedex.shengmo.bean.RedwomenMarkerData
import com.ralbedex.shengmo.utils.GlideImgManager
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class HighRedMenAdapter(var context: Context, var list: ArrayList<RedwomenMarkerData.DataBean>) : RecyclerView.Adapter<HighRedMenAdapter.HighRedMenViewHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): HighRedMenViewHolder = HighRedMenViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item_high_red_men, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: HighRedMenViewHolder?, position: Int) {
        holder?.display(position)
    }

    inner class HighRedMenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are found when the holder is constructed and are reused on every rebind.
         */
        var ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        var tvName: TextView = itemView.findViewById(R.id.tv_name)

        fun display(position: Int) {
            val bean = list[position]
            tvName.text = bean.nickname
            GlideImgManager.glideLoader(context, bean.head_pic, R.mipmap.morentouxiang, R.mipmap.morentouxiang, ivImg, 0)

            // The listener is checked at tap time, so a tap does nothing when none is set. The
            // reported position is the one captured when this view was last bound.
            itemView.setOnClickListener {
                if (this@HighRedMenAdapter.onSimpleItemListener != null) {
                    this@HighRedMenAdapter.onSimpleItemListener?.onItemListener(position)
                }
            }
        }

    }

}
