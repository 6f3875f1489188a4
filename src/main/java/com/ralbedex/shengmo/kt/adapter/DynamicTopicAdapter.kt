package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.ListTopicData
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The topics of one circle (the circles page of the dynamics tab): each row is "#title#"; a tap
 * hands its position to the item listener, which opens the topic.
 */
class DynamicTopicAdapter(context: Context, val topicList: List<ListTopicData.DataBean>) :
    SimpleRecyclerAdapter<ListTopicData.DataBean>(context, topicList) {

    private var onItemClickListener: OnSimpleItemListener? = null

    fun setOnItemClickListener(listener: OnSimpleItemListener) {
        onItemClickListener = listener
    }

    override fun itemView(): Int = R.layout.app_item_circle_topic

    override fun createItemHolder(itemView: View): SimpleHolder = TopicHolder(itemView)

    inner class TopicHolder(itemView: View) : SimpleHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_circle_topic_title)

        override fun display(index: Int) {
            tvTitle.text = "#${topicList[index].title ?: ""}#"
            itemView.setOnClickListener { onItemClickListener?.onItemListener(index) }
        }
    }
}
