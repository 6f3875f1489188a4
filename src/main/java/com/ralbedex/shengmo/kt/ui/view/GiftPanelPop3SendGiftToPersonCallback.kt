/*
 * Completes a one-to-one gift send. On server success it closes the send panel, notifies
 * onGiftSendSucListener with an empty order id and 0, and refreshes the gift count at the clicked
 * position.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.widget.TextView
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 单聊：刷新背包列表礼物数量  显示礼物动画
 */
 class GiftPanelPop3SendGiftToPersonCallback
    (
    val owner: GiftPanelPop3,
    val textView: TextView,
    val adapter: KnapsackGiftPanelAdapter,
    val position: Int
) : HttpCodeListener {
    override fun onSuccess(data: String?) {
        owner.sendGiftPanelPop?.dismiss()
        owner.onGiftSendSucListener.onGiftSendSuc("", 0)
        owner.refreshGift(textView, adapter, position)
        // When type is 2, the animation waits for the current user's profile lookup, and
        // GiftPanelPop3UserInfoCallback notifies the listener a second time before it animates.
        // Any other type animates at once.
        if (owner.type == 2) {
            val uids: MutableList<String?> = java.util.ArrayList()
            uids.add(MyApp.uid)
            V2TIMManager.getInstance().getUsersInfo(uids,
                GiftPanelPop3UserInfoCallback(this))
        } else {
            owner.showGiftAnim()
        }
    }

    // Failures only toast a non-null message and leave the panel open.
    override fun onFail(code: Int, msg: String?) {
        if (msg != null) {
            msg.showToast()
        }
    }
}
