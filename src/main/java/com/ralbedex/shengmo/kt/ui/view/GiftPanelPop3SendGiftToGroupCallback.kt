/*
 * Completes a group gift send. On server success it closes the send panel and refreshes the gift
 * count at the clicked position. It then asks the IM SDK for the current user's member info in
 * group owner.pid, passing itself to GiftPanelPop3GroupMemberCallback.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.widget.TextView
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 刷新礼物&&显示礼物动画
 */
internal
class GiftPanelPop3SendGiftToGroupCallback
    (
    val owner:GiftPanelPop3,
    val textView: TextView,
    val adapter: KnapsackGiftPanelAdapter,
    val position: Int,
    val orderid:String
) : HttpCodeListener {

    override fun onSuccess(data: String?) {
        owner.sendGiftPanelPop?.dismiss()
        owner.refreshGift(textView, adapter, position)
        val uids: MutableList<String?> = java.util.ArrayList()
        uids.add(MyApp.uid)
        V2TIMManager.getGroupManager().getGroupMembersInfo(owner.pid,
            uids,
            GiftPanelPop3GroupMemberCallback(this))
    }

    // Only a non-null message is toasted; the panel stays open and neither the listener nor the
    // animation runs.
    override fun onFail(code: Int, msg: String?) {
        if (msg != null) {
            msg.showToast()
        }
    }
}
