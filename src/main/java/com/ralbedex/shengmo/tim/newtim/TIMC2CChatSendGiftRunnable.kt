/*
 * Wraps one gift content so it can be run later, and sends it through the panel listener's
 * activity.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.tim.newtim.custom_message.GiftUIMessageBean

internal class TIMC2CChatSendGiftRunnable(
    private val parent: TIMC2CChatActivityShowGiftPanelListener,
    private val contentBean: GiftUIMessageBean.GiftContentBean
) : Runnable {

    override fun run() = parent.activity.sendGiftMessage(contentBean)
}
