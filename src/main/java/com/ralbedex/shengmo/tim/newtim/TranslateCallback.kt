/*
 * Stores a translation on a received message: the response JSON is parsed into TranslateBean, its
 * target text wrapped in LocalMessageCustomData and saved as the message's local custom data.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.bean.TranslateBean
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tuikit.tuichat.bean.LocalMessageCustomData
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class TranslateCallback(
    private val bean: TUIMessageBean,
    private val parent: TranslateMessageListener
) : HttpCallback
{

    override fun doSucCallback(code: Int, msg: String, response: String)
    {
        val translate = GsonUtil.GsonToBean(response, TranslateBean::class.java)
        val data = LocalMessageCustomData().apply {
            this.transData = translate.data.targetText
        }
        bean.v2TIMMessage.localCustomData = GsonUtil.toJson(data)
        // The message list is redrawn only for messages whose sender matches the current chat id;
        // otherwise the data is stored without a redraw.
        if (bean.sender == parent.activity.mChatInfo?.id)
        {
            parent.activity.chatFragment.chatView.messageLayout.adapter?.notifyDataSetChanged()
        }
    }

    override fun doFailCallback(code: Int, msg: String, response: String)
    {

    }
}
