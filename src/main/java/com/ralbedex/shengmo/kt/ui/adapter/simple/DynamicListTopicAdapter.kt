/*
 * Binds a list of topic headers to RecyclerView rows, each showing the topic title and
 * description, with a join icon and a clickable title area. Tapping the title opens the topic's
 * feed, and tapping the join icon first asks the server for send permission, then opens
 * SendDynamicActivity prefilled with that topic's fields. When SpKey.isAdmin() is true,
 * long-pressing the title passes the row index to onTopicAminListener, which the host has to set.
 * Both the holder and the permission callback read the topic from dataList by index.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.SendDynamicActivity
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.bean.TopicHeaderData
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener

class DynamicListTopicAdapter(context: Context, val topicList: List<TopicHeaderData.DataBean>) :
        SimpleRecyclerAdapter<TopicHeaderData.DataBean>(context, topicList) {

    /**
     * Set by the host; while it is null, the safe call drops admin long-presses.
     */
    var onTopicAminListener: OnTopicAdminListener? = null

    override fun itemView(): Int {
        return R.layout.app_item_dynamic_list_topic
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return DynamicListTopicHolder(itemView)
    }

    inner class DynamicListTopicHolder(itemView: View) : SimpleHolder(itemView) {

        /**
         * The lookups are lazy, so each holder runs findViewById once, on first use, and keeps the
         * result across rebinds.
         */
        private val llTopicTitle by lazy { itemView.findViewById<View>(R.id.ll_topic_title) }
        private val tvDynamicTopic by lazy { itemView.findViewById<TextView>(R.id.tv_dynamic_topic) }
        private val tvTopicDesc by lazy { itemView.findViewById<TextView>(R.id.tv_topic_desc) }
        private val ivTopicJoin by lazy { itemView.findViewById<ImageView>(R.id.iv_topic_join) }

        override fun display(index: Int) {
            val data = dataList[index]

            tvDynamicTopic.text = data.title

            // Whether topic_title_desc is non-empty is passed to showWith, and the text is set
            // either way.
            tvTopicDesc.showWith(data.topic_title_desc.isNotEmpty())
            tvTopicDesc.text = data.topic_title_desc

            // Any is_admin value other than exactly "1", such as "0" or an empty string, passes
            // true to showWith.
            ivTopicJoin.showWith(data.is_admin != "1")
            ivTopicJoin.clickDelay {
                // Only the index is captured, so the server callback reads dataList[index] when
                // the response arrives.
                requestSendDynamicPermission(index)
            }

            llTopicTitle.clickDelay {
                TopicDynamicActivity.start(context, data.tid, data.title)
            }

            if (SpKey.isAdmin()) {
                // The listener is attached only when SpKey.isAdmin() is true at bind time.
                llTopicTitle.setOnLongClickListener {
                    onTopicAminListener?.onTopicAdmin(index)
                    // Returning true marks the long press as handled.
                    return@setOnLongClickListener true
                }
            }
        }

    }

    /**
     * The payload of a successful response is ignored. Success alone triggers the launch, with the
     * topic's id, title, description and introduce text as extras.
     */
    fun requestSendDynamicPermission(index: Int) {
        HttpHelper.getInstance().getUserSendDynamicPermission(object : HttpListener {
            override fun onSuccess(data: String?) {
                val bean = dataList[index]
                val intent = Intent(context, SendDynamicActivity::class.java)
                intent.putExtra("topicid", bean.tid)
                intent.putExtra("topictitle", bean.title)
                intent.putExtra("topicState", -1)
                intent.putExtra("topicDesc", bean.topic_title_desc)
                intent.putExtra("topicIntroduce", bean.topic_introduce)
                context.startActivity(intent)
            }

            override fun onFail(msg: String?) {
            }
        })
    }

    /**
     * The host implements this to receive the adapter position of a long-pressed title.
     */
    interface OnTopicAdminListener {
        fun onTopicAdmin(index: Int)
    }

}
