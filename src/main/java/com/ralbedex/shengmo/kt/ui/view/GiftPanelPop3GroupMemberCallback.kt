/*
 * Handles the result of looking up the sender's own group-member profile after a group gift send
 * succeeds. It reads the gift fields and count from the shared GiftPanelPop3 owner, and the order
 * id from the GiftPanelPop3SendGiftToGroupCallback that created it. Whether the lookup fails or
 * succeeds, it ends the same way: it notifies onGiftSendSucListener with the order id and 0, then
 * plays the gift animation.
 */
package com.ralbedex.shengmo.kt.ui.view

import com.ralbedex.shengmo.tim.bean.GiftMessageBean
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

internal class GiftPanelPop3GroupMemberCallback(
    private val outer:GiftPanelPop3SendGiftToGroupCallback
) : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
    override fun onError(code: Int, desc: String) {
        val contentDictBean =
            GiftMessageBean.ContentDictBean()
        contentDictBean.number = outer.owner.num.toString() + ""
        contentDictBean.orderid = outer.orderid
        // giftText joins the name and the count, e.g. gift_name "Rose" with num 3 gives "Rose X
        // 3".
        contentDictBean.giftText = outer.owner.giftbean.gift_name + " X " + outer.owner.num

        contentDictBean.imageName = outer.owner.giftbean.gift_name
        contentDictBean.giftUrl = outer.owner.giftbean.gift_image
        contentDictBean.lottieUrl = outer.owner.giftbean.gift_lottieurl
        contentDictBean.svgaUrl = outer.owner.giftbean.gift_svgaurl

        //刷新礼物的显示
        outer.owner.onGiftSendSucListener.onGiftSendSuc(outer.orderid, 0)

        //显示礼物动画效果
        outer.owner.showGiftAnim()
    }

    override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo>) {
        // Only the first entry is read, so an empty list throws IndexOutOfBoundsException before
        // the listener or animation runs. The group name card is preferred, and the nickname is
        // used when the card is empty.
        var sendername =
            v2TIMGroupMemberFullInfos[0].nameCard
        if (sendername.length == 0) {
            sendername = v2TIMGroupMemberFullInfos[0].nickName
        }
        val contentDictBean =
            GiftMessageBean.ContentDictBean()
        contentDictBean.number = outer.owner.num.toString() + ""
        contentDictBean.orderid = outer.orderid
        contentDictBean.giftText = outer.owner.giftbean.gift_name + " X " + outer.owner.num
        contentDictBean.imageName = outer.owner.giftbean.gift_name
        contentDictBean.giftUrl = outer.owner.giftbean.gift_image
        contentDictBean.lottieUrl = outer.owner.giftbean.gift_lottieurl
        contentDictBean.svgaUrl = outer.owner.giftbean.gift_svgaurl

        //刷新礼物的显示
        outer.owner.onGiftSendSucListener.onGiftSendSuc(outer.orderid, 0)

        //显示礼物动画效果
        outer.owner.showGiftAnim()
    }
}
