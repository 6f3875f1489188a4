/*
 * Routes actions from the online-user popup to the audience room activity: a kick opens the kick
 * confirmation with a callback wrapping this listener, a click opens that user's card, and a link
 * request does nothing.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.ui.view.LiveOnlineUserPop
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage

class LiveUserListener(
    val activity: TRTCAudienceRoomActivity,
    val liveOnlineUserPop: LiveOnlineUserPop
) : LiveOnlineUserPop.OnLiveUserListener {

    override fun onLiveUserKitOut(tcm: TimCustomMessage) {

        activity.showKickTipDialog(tcm.uid, OnLineUserKitOutCallback(this))
    }


    override fun onLiveUserClick(tcm: TimCustomMessage) {

        activity.showAudienceCard(tcm.getUid())
    }

    override fun onLiveUserLink(tcm: TimCustomMessage) {
    }
}
