/*
 * Shows collected live playbacks as rows where tapping the title opens the playback and tapping
 * the send label shares it as a chat card. When insertCollectListener is set, a send tap only
 * hands it the row index. Otherwise the send tap fetches share info (type 10) for the playback id
 * and parses the reply into a ShareInfoBean. sendShare then wraps the reply's title, content and
 * picture in a card, serialises it to JSON and builds a custom chat message for
 * sendCollectListener.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserLivePlaybackListBean
import com.ralbedex.shengmo.kt.bean.ShareInfoBean
import com.ralbedex.shengmo.kt.bean.ShareInfoItem
import com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.kt.ui.view.SendCollectPop
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.custom_message.ShareItemUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

/**
 * description: 直播回放收藏
 */

class SendCollectPlaybackAdapter(context: Context,
                                 dataList: List<UserLivePlaybackListBean.DataBean>,
                                 val isGroup: Boolean,
                                 val id: String) :
    SimpleRecyclerAdapter<UserLivePlaybackListBean.DataBean>(context, dataList) {

    /**
     * Read only when the share-info reply arrives, not at tap time; if it is still null then, the
     * built message is simply discarded.
     */
    @JvmField var sendCollectListener: SendCollectPop.OnSendCollectListener? = null
    fun setSendCollectListener(sendCollectListener: SendCollectPop.OnSendCollectListener?) {
        this.sendCollectListener = sendCollectListener
    }

    /**
     * When set, it takes over the send tap completely and receives just the row index, so no
     * share-info request is made.
     */
    @JvmField var insertCollectListener: OnSimpleItemListener? = null
    fun setInsertCollectListener(insertCollectListener: OnSimpleItemListener?) {
        this.insertCollectListener = insertCollectListener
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
         * Recycled holders get fresh listeners on every bind, and each listener captures the index
         * and bean of the row bound last.
         */
        override fun display(index: Int) {
            val bean = dataList[index]
            // An empty live_title shows the fixed placeholder text instead of a blank row.
            tvContent.text = if (bean.live_title.isNotEmpty()) bean.live_title else "没有文字内容"
            tvSend.setOnClickListener {
                //发送卡片
                if (insertCollectListener != null) {
                    insertCollectListener?.onItemListener(index)
                }else {
                    getShareInfo(index)
                }
            }
            // Opens the playback screen with both the playback id and its owner uid.
            tvContent.clickDelay {
                PlayBackVideoActivity.start(context,bean.id,bean.uid)
            }
        }

    }


    /**
     * The index is looked up in dataList again inside the callback, so the same entry must still
     * sit at that position when the reply arrives.
     */
    fun getShareInfo(index: Int) {
        HttpHelper.getInstance()
            .getShareInfo(
                10,
                dataList[index].id,
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        // The parsed data field is passed on as a non-null ShareInfoItem.
                        val bean = GsonUtil.getInstance().fromJson(data, ShareInfoBean::class.java)
                        sendShare(index, bean.data)
                    }

                    override fun onFail(code: Int, msg: String?) {

                    }
                })
    }

    /**
     * The playback id fills both id slots of the card.
     */
    private fun sendShare(index: Int, data: ShareInfoItem) {
        //直播回放卡片
        val liveReplay = ShareItemUIMessageBean.ShareItemContentBean(
            data.share_title2,
            dataList[index].id,
            dataList[index].id,
            data.share_content,
            data.share_pic,
            10 // a playback's card (ShareItemUIMessageHolder opens type 10 as the playback; 1 is a dynamic's)
        )
        //卡片自定义消息
        val cardMessage = ShareItemUIMessageBean.ShareItemMessageBean(
            "costomMassageTypeServiceShare",
            liveReplay
        )

        //构建卡片消息
        val cardJson = GsonUtil.toJson(cardMessage)
        // The card JSON becomes the message payload, and the same fixed text serves as both the
        // description and the extension bytes.
        val message = ChatMessageBuilder.buildCustomMessage(
            cardJson,
            "分享消息",
            "分享消息".toByteArray()
        )
        sendCollectListener?.doSendCollect(message)
    }

    override fun itemView(): Int {
        return R.layout.app_item_send_collect
    }

}
