/*
 * Receives the IM SDK profile lookup that SendGiftToPersonCallback starts when the panel type is
 * 2. It builds a gift content object with an empty order id from the panel's gift and count. It
 * then notifies the panel's listener and plays the gift animation. Success and error end the same
 * way, so the animation runs whatever the lookup returns.
 */
package com.ralbedex.shengmo.kt.ui.view

import com.ralbedex.shengmo.tim.bean.GiftMessageBean
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class UserInfoCallback(val callback: SendGiftToPersonCallback):V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>) {
        // Index 0 is the current user, since the lookup list holds only MyApp.uid; an empty result
        // would throw here.
        val nickname = v2TIMUserFullInfos[0].nickName

        val giftData = GiftMessageBean.ContentDictBean().apply {
            number = callback.pop.num.toString()
            orderid = ""
            // Joins name, " X " and count, e.g. gift Rose with num 2 gives "Rose X 2".
            giftText = callback.pop.giftbean.gift_name + " X "+callback.pop.num.toString()
            imageName = callback.pop.giftbean.gift_name
            giftUrl = callback.pop.giftbean.gift_image
            lottieUrl = callback.pop.giftbean.gift_lottieurl
            svgaUrl = callback.pop.giftbean.gift_svgaurl
        }

        callback.pop.onGiftSendSucListener.onGiftSendSuc("",0)
        callback.pop.showGiftAnim()

    }

    /**
     * Repeats the success steps apart from reading the nickname.
     */
    override fun onError(code: Int, desc: String) {
        val giftData = GiftMessageBean.ContentDictBean().apply {
            number = callback.pop.num.toString()
            orderid = ""
            giftText = callback.pop.giftbean.gift_name + " X "+callback.pop.num.toString()
            imageName = callback.pop.giftbean.gift_name
            giftUrl = callback.pop.giftbean.gift_image
            lottieUrl = callback.pop.giftbean.gift_lottieurl
            svgaUrl = callback.pop.giftbean.gift_svgaurl
        }

        callback.pop.onGiftSendSucListener.onGiftSendSuc("",0)
        callback.pop.showGiftAnim()
    }

}
