/*
 * Shows topic entries as rows with a title and a description. Tapping a row opens
 * TopicDynamicActivity for that entry's tid. A long press deletes the entry from topicList,
 * refreshes the list and reports the removed title to onTopicListener. The holder reads the same
 * topicList that is passed to the base adapter.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.bean.TopicHeaderData
import com.ralbedex.shengmo.kt.util.showWith

class DynamicTopicAdapter(context:Context,val topicList: ArrayList<TopicHeaderData.DataBean>):SimpleRecyclerAdapter<TopicHeaderData.DataBean>(context,topicList) {
    override fun itemView(): Int = R.layout.app_item_dyanmic_topic

    override fun createItemHolder(itemView: View): SimpleHolder = DynamicTopicHolder(itemView)

    inner class DynamicTopicHolder(itemView: View) : SimpleHolder(itemView){
        override fun display(index: Int) {
            val post = topicList[index]
            tvDynamicTopic.text = post.title
            tvTopicDesc.run {
                showWith(post.topic_title_desc.isNotEmpty())
                text = post.topic_title_desc
            }
            itemView.setOnClickListener {
                // Uses the index from the last bind, which notifyDataSetChanged refreshes after
                // each removal.
                TopicDynamicActivity.start(context,topicList[index].tid,"")
            }
            itemView.setOnLongClickListener {
                // Read before removeAt so the removed row's title is reported; removing index 1 of
                // [A, B, C] reports B and leaves [A, C].
                val title = topicList[index].title
                topicList.removeAt(index)
                notifyDataSetChanged()
                // The row is removed even when no listener is set; returning true consumes the
                // long press.
                onTopicListener?.doTopicRemove(title)
                return@setOnLongClickListener true
            }
        }
        // Each view is looked up once per holder, on first display.
        private val tvDynamicTopic by lazy { itemView.findViewById<TextView>(R.id.tv_dynamic_topic) }
        private val tvTopicDesc by lazy { itemView.findViewById<TextView>(R.id.tv_topic_desc) }
    }

    @JvmField var onTopicListener: OnTopicListener? = null
    fun setOnTopicListener(onTopicListener: OnTopicListener?) {
        this.onTopicListener = onTopicListener
    }

    interface OnTopicListener{
        fun doTopicRemove(content:String)
    }
}
