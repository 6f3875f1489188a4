/*
 * Shows each topic's pname as a tab in a RecyclerView and keeps at most one tab highlighted,
 * tracked by chooseIndex. Each bind draws the highlight from chooseIndex and sets a click handler
 * that calls select. select changes the index, redraws the old and new rows and reports to the
 * optional listeners. A value of -1 means no tab is highlighted.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.TopicPageBean
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class TopicSignAdapter : RecyclerView.Adapter<TopicSignAdapter.TopicSignHolder> {
    val context: Context
    val topicList: List<TopicPageBean.DataBean>
    @JvmField var tabChooseItemListener: OnSimpleItemListener? = null
    fun setTabChooseItemListener(tabChooseItemListener: OnSimpleItemListener?) {
        this.tabChooseItemListener = tabChooseItemListener
    }
    var tabUnChooseItemListener: OnSimpleItemListener? = null
    var tabCloseItemListener: OnSimpleItemListener? = null
    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    var chooseIndex = 0

    constructor(context: Context, topicList: List<TopicPageBean.DataBean>) {
        this.context = context
        this.topicList = topicList
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): TopicSignHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.app_item_topic_sign, parent, false)
        return TopicSignHolder(itemView)
    }

    override fun onBindViewHolder(holder: TopicSignHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount() = topicList.size

    inner class TopicSignHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view lookup runs once per holder, on first access, and is reused when the holder is
         * rebound.
         */
        val tvItemContent: TextView by lazy { itemView.findViewById(R.id.tv_item_content) as TextView }

        fun display(position: Int) {
            tvItemContent.text = topicList[position].pname
            if (chooseIndex == position) {
                tvItemContent.setBackgroundResource(R.drawable.item_uplevel_conner_bg)
                tvItemContent.setTextColor(Color.WHITE)
            } else {
                tvItemContent.setBackgroundResource(R.color.transparent)
                tvItemContent.setTextColor(Color.BLACK)
            }
            // The click handler captures the position passed to this bind.
            itemView.setOnClickListener { select(position) }
        }
    }

    /**
     * Suppose chooseIndex is 2 and the user taps 5. Rows 5 and 2 are rebound, the choose listener
     * receives 5 and the unchoose listener receives 2.
     */
    fun select(position: Int) {
        if (position != chooseIndex) {
            val oIndex = chooseIndex
            chooseIndex = position
            // Both rows must be notified: the new row draws the highlight and the old row clears
            // it.
            notifyItemChanged(chooseIndex)
            tabChooseItemListener?.onItemListener(chooseIndex)
            notifyItemChanged(oIndex)
            tabUnChooseItemListener?.onItemListener(oIndex)
        } else if (tabCloseItemListener != null) {
            // Tapping the selected tab again closes it when a close listener is set
            val oIndex = chooseIndex
            chooseIndex = -1
            notifyItemChanged(oIndex)
            tabCloseItemListener?.onItemListener(oIndex)
        }
    }

    /**
     * Removes the highlight without calling any listener.
     */
    fun clearSelect() {
        val oIndex = chooseIndex
        chooseIndex = -1
        notifyItemChanged(oIndex)
    }
}
