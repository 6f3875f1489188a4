/*
 * After a group gift is sent, this receives the IM SDK lookup of the current user's member record
 * in that group. It builds a gift content object from the panel's gift and count, reports the send
 * to the panel's listener with the order id, and plays the gift animation. Both the success path
 * and the error path end with that same listener call and animation.
 */
package com.ralbedex.shengmo.kt.ui.view

import com.ralbedex.shengmo.tim.bean.GiftMessageBean
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class GroupMemberInfoCallback(val callback: SendGiftToGroupCallback):
    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
    override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo>) {
        // Only the first entry is read, because SendGiftToGroupCallback asks for a one-element
        // list holding MyApp.uid; an empty result would throw here.
        var nickname:String = v2TIMGroupMemberFullInfos[0].nameCard
        // Falls back from the group name card to the profile nickname when the card is blank, e.g.
        // card "" and nickname "x" gives "x".
        if(nickname.isEmpty()){
            nickname = v2TIMGroupMemberFullInfos[0].nickName
        }

        val contentDictBean = GiftMessageBean.ContentDictBean().apply {
            number = callback.pop.num.toString()
            orderid = callback.orderid
            // Joins name, " X " and count, so a gift named Rose with num 3 gives "Rose X 3".
            giftText = callback.pop.giftbean.gift_name + " X "+callback.pop.num.toString()
            imageName = callback.pop.giftbean.gift_name
            giftUrl = callback.pop.giftbean.gift_image
            lottieUrl = callback.pop.giftbean.gift_lottieurl
            svgaUrl = callback.pop.giftbean.gift_svgaurl
        }

        callback.pop.onGiftSendSucListener.onGiftSendSuc(callback.orderid,0)
        callback.pop.showGiftAnim()

    }

    /**
     * Mirrors onSuccess without the nickname step, so a failed member lookup still notifies the
     * listener and plays the animation.
     */
    override fun onError(code: Int, desc: String) {
        val contentDictBean = GiftMessageBean.ContentDictBean().apply {
            number = callback.pop.num.toString()
            orderid = callback.orderid
            giftText = callback.pop.giftbean.gift_name + " X "+callback.pop.num.toString()
            imageName = callback.pop.giftbean.gift_name
            giftUrl = callback.pop.giftbean.gift_image
            lottieUrl = callback.pop.giftbean.gift_lottieurl
            svgaUrl = callback.pop.giftbean.gift_svgaurl
        }

        callback.pop.onGiftSendSucListener.onGiftSendSuc(callback.orderid,0)
        callback.pop.showGiftAnim()


    }

}
