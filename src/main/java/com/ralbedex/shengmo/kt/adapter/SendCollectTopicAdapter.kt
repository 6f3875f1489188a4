/*
 * Shows collected topics as rows where tapping the title opens the topic's feed and tapping the
 * send label shares it as a chat card. A send tap requests share info of type 7 for the topic's
 * tid, parses the reply, and passes it to sendShare. sendShare wraps the title, content and
 * picture in a card, serialises it to JSON and builds a custom chat message. That message goes to
 * sendCollectListener, which is read only when the reply arrives.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.bean.ListTopicData
import com.ralbedex.shengmo.kt.bean.ShareInfoBean
import com.ralbedex.shengmo.kt.bean.ShareInfoItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.kt.ui.view.SendCollectPop
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.custom_message.ShareItemUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

/**
 * description: 话题收藏
 */

class SendCollectTopicAdapter(context: Context,
                              dataList: List<ListTopicData.DataBean>,
                              val isGroup: Boolean,
                              val id: String) :
    SimpleRecyclerAdapter<ListTopicData.DataBean>(context, dataList) {

    /**
     * If this is still null when the reply arrives, the message is built but never sent.
     */
    @JvmField var sendCollectListener: SendCollectPop.OnSendCollectListener? = null
    fun setSendCollectListener(sendCollectListener: SendCollectPop.OnSendCollectListener?) {
        this.sendCollectListener = sendCollectListener
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return SendCollectHolder(itemView)
    }

    inner class SendCollectHolder(itemView: View) : SimpleHolder(itemView) {

        private val tvContent by lazy {
            itemView.findViewById<TextView>(R.id.tv_content)
        }

        private val tvSend by lazy {
            itemView.findViewById<TextView>(R.id.tv_send)
        }

        /**
         * Unlike the playback list, the title is shown as-is, with no placeholder for empty text.
         */
        override fun display(index: Int) {
            val bean = dataList[index]
            tvContent.text = bean.title
            tvSend.setOnClickListener {
                //发送卡片
                getShareInfo(index)
            }
            tvContent.clickDelay {
                // Opens the topic feed, passing its tid and title.
                TopicDynamicActivity.start(context,bean.tid,bean.title)
            }
        }

    }


    /**
     * The index is resolved against dataList again in the callback, so the list must not shift
     * before the reply comes back.
     */
    fun getShareInfo(index: Int) {
        HttpHelper.getInstance()
            .getShareInfo(
                7,
                dataList[index].tid,
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        val bean = GsonUtil.getInstance().fromJson(data, ShareInfoBean::class.java)
                        sendShare(index, bean.data)
                    }

                    override fun onFail(code: Int, msg: String?) {

                    }
                })
    }

    /**
     * The topic tid fills both id slots, and type 7 marks the card as a topic.
     */
    private fun sendShare(index: Int, data: ShareInfoItem) {
        //话题卡片
        val topicFollowBean = ShareItemUIMessageBean.ShareItemContentBean(
            data.share_title2,
            dataList[index].tid,
            dataList[index].tid,
            data.share_content,
            data.share_pic,
            7
        )
        //卡片自定义消息
        val cardMessage = ShareItemUIMessageBean.ShareItemMessageBean(
            "costomMassageTypeServiceShare",
            topicFollowBean
        )

        //构建卡片消息
        val cardJson = GsonUtil.toJson(cardMessage)
        // The same fixed text is used both as the description and, as bytes, as the extension.
        val message = ChatMessageBuilder.buildCustomMessage(
            cardJson,
            "分享消息",
            "分享消息".toByteArray()
        )
        sendCollectListener?.doSendCollect(message)
    }

    /**
     * Uses the same row layout as the playback list.
     */
    override fun itemView(): Int {
        return R.layout.app_item_send_collect
    }

}
