/*
 * Handles the server reply to a gift sent into a group. On success it closes the send panel,
 * refreshes the gift row, then asks the IM SDK for the current user's member info in group
 * pop.pid, which GroupMemberInfoCallback continues. On failure it only toasts the message.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.widget.TextView
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.tencent.imsdk.v2.V2TIMManager

class SendGiftToGroupCallback(val pop: GiftPanelPop2,
                              val textView: TextView,
                              val adapter: KnapsackGiftPanelAdapter,
                              val position: Int,
                              val orderid: String
):
    HttpCodeListener {
    override fun onSuccess(data: String?) {
        pop.sendGiftPanelPop?.dismiss()

        pop.refreshGift(
            textView,
            adapter,
            position
        )

        val list = java.util.ArrayList<String>()
        list.add(MyApp.uid)
        V2TIMManager.getGroupManager().getGroupMembersInfo(pop.pid, list, GroupMemberInfoCallback(this))
    }

    override fun onFail(code: Int, msg: String?) {
        // A null message shows no toast.
        msg?.showToast()
    }

}
