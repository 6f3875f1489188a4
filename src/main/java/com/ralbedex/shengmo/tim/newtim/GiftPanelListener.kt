/*
 * Sends the gift message into the chat one second after the gift panel reports a gift, posted
 * through the chat view.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.ui.view.GiftPanelPop2
import com.ralbedex.shengmo.tim.newtim.custom_message.GiftUIMessageBean

/**
 * @describle  礼物面板回调
 */
class GiftPanelListener(private val activity:TIMGroupChatActivity):GiftPanelPop2.OnChatGiftListener{
    override fun doSendGift(contentBean: GiftUIMessageBean.GiftContentBean) {
        //发送礼物，延迟发送自定义消息到消息列表中
        activity.chatFragment.chatView.postDelayed({
            activity.sendGiftMessage(contentBean)
        },1000)
    }


}
