/*
 * Receives the gift chosen in the gift panel popup and, one second later, hands it to a
 * TIMC2CChatSendGiftRunnable posted on the chat view.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.ui.view.GiftPanelPop2
import com.ralbedex.shengmo.tim.newtim.custom_message.GiftUIMessageBean

class TIMC2CChatActivityShowGiftPanelListener(val activity: TIMC2CChatActivity): GiftPanelPop2.OnChatGiftListener {

    override fun doSendGift(contentBean: GiftUIMessageBean.GiftContentBean) {
        activity.chatFragment.chatView.postDelayed(TIMC2CChatSendGiftRunnable(this,contentBean),1000L)
    }
}
