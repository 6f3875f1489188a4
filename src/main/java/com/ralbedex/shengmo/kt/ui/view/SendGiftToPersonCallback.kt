/*
 * Handles the server reply to a gift sent to one person. Success closes the send panel, notifies
 * the listener with an empty order id, and refreshes the gift row. It then plays the animation at
 * once, unless pop.type is 2; in that case it first fetches the current user's profile through
 * UserInfoCallback.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.widget.TextView
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.tencent.imsdk.v2.V2TIMManager

class SendGiftToPersonCallback(val pop: GiftPanelPop2,
                               val textView: TextView,
                               val adapter: KnapsackGiftPanelAdapter,
                               val position: Int
):
    HttpCodeListener {
    override fun onSuccess(data: String?) {
        pop.sendGiftPanelPop?.dismiss()
        pop.onGiftSendSucListener.onGiftSendSuc("",0)
        pop.refreshGift(
            textView,
            adapter,
            position
        )
        // For type 2, UserInfoCallback plays the animation after the profile lookup returns.
        if(pop.type == 2){
            val list = java.util.ArrayList<String>()
            list.add(MyApp.uid)
            V2TIMManager.getInstance()
                .getUsersInfo(list, UserInfoCallback(this))
        }else{
            pop.showGiftAnim()
        }
    }

    override fun onFail(code: Int, msg: String?) {
        // A null message shows no toast.
        msg?.showToast()
    }

}
