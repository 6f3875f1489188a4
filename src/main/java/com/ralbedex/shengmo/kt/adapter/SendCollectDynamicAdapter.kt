/*
 * Shows collected dynamic posts as rows so that any one can be forwarded into a chat. Each row
 * shows the post text, and tapping the text opens that post's detail screen. Tapping send passes
 * the row index to insertCollectListener when one is set. Otherwise it fetches the post's share
 * info from the server, wraps it in a custom share message and hands that message to
 * sendCollectListener. The server round trip makes sending asynchronous, so the message arrives
 * some time after the tap.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.kt.bean.ShareInfoBean
import com.ralbedex.shengmo.kt.bean.ShareInfoItem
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
 * 转发收藏的动态消息
 */
class SendCollectDynamicAdapter(
    context: Context,
    dataList: List<DynamicListData.DataBean>,
    val isGroup: Boolean,
    val id: String
) : SimpleRecyclerAdapter<DynamicListData.DataBean>(context, dataList) {

    /**
     * When this is set, send taps go to it with the row index and no request is made.
     */
    @JvmField var insertCollectListener: OnSimpleItemListener? = null
    fun setInsertCollectListener(insertCollectListener: OnSimpleItemListener?) {
        this.insertCollectListener = insertCollectListener
    }
    /**
     * Receives the finished chat message. The call is null-safe, so without a listener the message
     * is built but never delivered.
     */
    @JvmField var sendCollectListener: SendCollectPop.OnSendCollectListener? = null
    fun setSendCollectListener(sendCollectListener: SendCollectPop.OnSendCollectListener?) {
        this.sendCollectListener = sendCollectListener
    }

    override fun itemView(): Int {
        return R.layout.app_item_send_collect
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return SendCollectHolder(itemView)
    }

    inner class SendCollectHolder(itemView: View) : SimpleHolder(itemView) {
        private val tvContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        private val tvSend: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_send) }

        /**
         * Each bind reattaches both click handlers with this row's index and bean, so recycled
         * holders act on their current item. Empty content shows the placeholder text.
         */
        override fun display(index: Int) {
            val bean = dataList[index]
            tvContent.text = if (bean.content.isNotEmpty()) bean.content else "没有文字内容"
            // The listener is checked at click time rather than bind time, so setting it after
            // binding still takes effect.
            tvSend.setOnClickListener {
                if (insertCollectListener != null) {
                    insertCollectListener?.onItemListener(index)
                } else {
                    getShareInfo(index)
                }
            }
            tvContent.clickDelay() {
                NewDynamicDetailActivity.start(context, bean.did)
            }
        }
    }

    // 获取转发动态信息
    fun getShareInfo(index: Int) {
        // Requests share info with type 1 and the post's did. The result comes back later through
        // the callback below.
        HttpHelper.getInstance().getShareInfo(
            1,
            dataList[index].did,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // Parses the response body into ShareInfoBean and passes on only its data
                    // field.
                    val shareInfoBean = GsonUtil.getInstance().fromJson(data, ShareInfoBean::class.java)
                    sendShare(index, shareInfoBean.data)
                }

                // A failed request ends here, so nothing reaches sendCollectListener.
                override fun onFail(code: Int, msg: String?) {

                }

            }
        )
    }

    // 发送动态
    private fun sendShare(index: Int, data: ShareInfoItem) {
        // The row is looked up again by index when the response arrives, so this relies on
        // dataList not changing while the request is in flight.
        val did = dataList[index].did
        // The same did fills two fields, and the trailing 1 is the same literal used as the
        // request type in getShareInfo.
        val contentBean = ShareItemUIMessageBean.ShareItemContentBean(
            data.share_title2,
            did,
            did,
            data.share_content,
            data.share_pic,
            1
        )
        // The type string is written verbatim into the JSON, so its exact spelling must be kept.
        val shareContent = ShareItemUIMessageBean.ShareItemMessageBean("costomMassageTypeServiceShare", contentBean)
        val messageJson = GsonUtil.toJson(shareContent)
        val message = ChatMessageBuilder.buildCustomMessage(messageJson, "分享消息", "分享消息".toByteArray())
        sendCollectListener?.doSendCollect(message)
    }
}
