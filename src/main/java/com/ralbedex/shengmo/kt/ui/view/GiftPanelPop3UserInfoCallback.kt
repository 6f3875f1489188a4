/*
 * Receives the current user's profile for a one-to-one gift. Whether the lookup fails or succeeds,
 * it notifies onGiftSendSucListener with an empty order id and 0, then plays the gift animation.
 * The gift name, image, Lottie and SVGA URLs and the count come from the GiftPanelPop3 reached
 * through the GiftPanelPop3SendGiftToPersonCallback that created it.
 */
package com.ralbedex.shengmo.kt.ui.view

import com.ralbedex.shengmo.tim.bean.GiftMessageBean
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

internal
class GiftPanelPop3UserInfoCallback( 
    private val outer:GiftPanelPop3SendGiftToPersonCallback
) : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    override fun onError(code: Int, desc: String) {
        val contentDictBean =
            GiftMessageBean.ContentDictBean()
        contentDictBean.number = outer.owner.num.toString() + ""
        // The person-send callback holds no order id, so this field is left empty, matching the
        // listener call below.
        contentDictBean.orderid = ""
        contentDictBean.giftText = outer.owner.giftbean.gift_name + " X " + outer.owner.num
        contentDictBean.imageName = outer.owner.giftbean.gift_name
        contentDictBean.giftUrl = outer.owner.giftbean.gift_image
        contentDictBean.lottieUrl = outer.owner.giftbean.gift_lottieurl
        contentDictBean.svgaUrl = outer.owner.giftbean.gift_svgaurl

        //礼物效果
        outer.owner.onGiftSendSucListener.onGiftSendSuc("", 0)
        //属性栏赠送的礼物
        outer.owner.showGiftAnim()
    }

    override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>) {
        // Only the first profile is read, so an empty list throws IndexOutOfBoundsException and
        // skips the listener and the animation.
        val sendername =
            v2TIMUserFullInfos[0].nickName
        val contentDictBean =
            GiftMessageBean.ContentDictBean()
        contentDictBean.number = outer.owner.num .toString()+ ""
        contentDictBean.orderid = ""
        contentDictBean.giftText = outer.owner.giftbean.gift_name + " X " + outer.owner.num
        contentDictBean.imageName = outer.owner.giftbean.gift_name
        contentDictBean.giftUrl = outer.owner.giftbean.gift_image
        contentDictBean.lottieUrl = outer.owner.giftbean.gift_lottieurl
        contentDictBean.svgaUrl = outer.owner.giftbean.gift_svgaurl

        //礼物效果
        outer.owner.onGiftSendSucListener.onGiftSendSuc("", 0)
        //属性栏赠送的礼物
        outer.owner.showGiftAnim()
    }
}
