/*
 * Lists guide entries as rows so that each one can be forwarded into a chat as a custom guide
 * message. Each row shows the entry title, or a placeholder when the title is empty. Tapping send
 * passes the row index to onSimpleItemListener when one is set. Otherwise it builds the message
 * from the entry's fields and hands it to sendCollectListener. No network call is involved, so the
 * message is produced on the click itself.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.TypeGuideItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.kt.ui.view.SendCollectPop
import com.ralbedex.shengmo.tim.newtim.custom_message.PageGuideUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

/**
 * 转发收藏的引导消息
 */
class SendCollectGuideAdapter(
    context: Context,
    dataList: List<TypeGuideItem>
) : SimpleRecyclerAdapter<TypeGuideItem>(context, dataList) {

    /**
     * When this is set, send taps are delegated to it and no message is built here.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    /**
     * Receives the built message. The call is null-safe, so without a listener nothing is
     * delivered.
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
         * Rebinding replaces the click handler with one tied to the current index.
         */
        override fun display(index: Int) {
            val bean = dataList[index]
            tvContent.text = if (bean.title.isNotEmpty()) bean.title else "没有文字内容"
            tvSend.setOnClickListener {
                // The listener is checked at click time, so setting it after binding still takes
                // effect.
                if (onSimpleItemListener != null) {
                    onSimpleItemListener?.onItemListener(index)
                } else {
                    buildSendMessage(index)
                }
            }
        }
    }

    // 构造发送消息
    internal fun buildSendMessage(index: Int) {
        val item = dataList[index]
        // The four fields are copied in constructor order. The title shown in the row is not part
        // of the message.
        val bean = PageGuideUIMessageBean.PageGuideContentBean(
            item.contTitle,
            item.type,
            item.text,
            item.content
        )
        // The type string is written verbatim into the JSON, so its exact spelling must be kept.
        val shareContent = PageGuideUIMessageBean.PageGuideMessageBean("customMessageTypeAppGuide", bean)
        val messageJson = GsonUtil.toJson(shareContent)
        // The JSON becomes the custom message payload, alongside a fixed label string and that
        // label's bytes.
        val message = ChatMessageBuilder.buildCustomMessage(messageJson, "引导消息", "引导消息".toByteArray())
        sendCollectListener?.doSendCollect(message)
    }
}
