/*
 * Handles taps in the audience room's online-user list: a tapped user gets a card chosen by role
 * (manager, anchor, or anyone else), and each card is told whether the viewer is the room's
 * anchor, which holds when MyApp.uid equals the room's mAnchorId. The audience card's listener
 * hands a kick-out to the room's kick prompt and closes the list.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.LiveAnchorStateBean
import com.ralbedex.shengmo.kt.ui.view.LiveOnlineUserPop

/*
 * Another version's listeners of the audience room's online-user list, moved out of
 * TRTCAudienceRoomActivity.kt: that version's list handed out User beans with roles and opened
 * LiveManagerPop, LiveAnchorPop or LiveAudiencePopV1, none of which any file holds. The room's
 * list now uses LiveUserListener.
 */

private class OnLineUserListener(
    private val activity: TRTCAudienceRoomActivity,
    private val pop: LiveOnlineUserPop
) : LiveOnlineUserPop.OnLiveUserListener {
    override fun onLiveUserClick(bean: User) {
        // The manager card goes only to viewers whose MyApp.isAdmin is not "1"; an app admin who
        // taps a manager falls through to the audience card in the last branch.
        if (bean.role.equals(Constants.ROLE_MANAGER) && MyApp.isAdmin != "1") {
            val pop1 = LiveManagerPop(activity,
                MyApp.uid == activity.mAnchorId)
            pop1.setBean(bean)
            pop1.showPopupWindow()
            // Handed the list pop and the tapped bean, alongside the activity.
            pop1.setOnLiveManagerPopListener(OnLiveManagerOperateListener(activity,
                pop,
                bean))
        } else if (bean.role.equals(Constants.ROLE_ANCHOR)) {
            val pop1: LiveAnchorPop = LiveAnchorPop(activity,
                MyApp.uid == activity.mAnchorId)
            pop1.setBean(bean)
            pop1.showPopupWindow()
            pop1.setOnLiveAnchorPopListener(LiveAnchorPopListener(pop, bean))
        } else {
            // The second argument is true only for the room's own anchor; the third is always
            // false here.
            val popup1 = LiveAudiencePopV1(activity,
                MyApp.uid == activity.mAnchorId,
                false)
            popup1.setBean(bean)
            popup1.showPopupWindow()
            // Given the list pop so that a kick-out can close the list.
            popup1.setOnLiveAudiencePopListener(LiveAudiencePopV1Listener(activity, pop))
        }
    }
}

private class OnLiveManagerOperateListener(
    activity: TRTCAudienceRoomActivity,
    var onLineUserPop: LiveOnlineUserPop,
    var bean: User
) : OnLiveAudiencePopListener {
    override fun onKickOut(bean: User) {
    }
}

private class LiveAnchorPopListener(pop: LiveOnlineUserPop, var bean: User) :
    LiveAnchorPop.OnLiveAnchorPopListener {
    override fun onKickOutRoom(bean: User) {
    }

    override fun onRemoveAdmin(bean: User) {
    }

    override fun onAddAdmin(bean: User) {
    }

    override fun onRelieveBlackList(bean: User) {
    }

    override fun onCancel() {
    }

    override fun onDeleteLiveInfo(type: String) {
    }

    override fun onShowMenuPop(uid: String, bean: LiveAnchorStateBean.DataBean) {
    }
}

private class LiveAudiencePopV1Listener(
    private val activity: TRTCAudienceRoomActivity,
    private val pop: LiveOnlineUserPop
) : LiveAudiencePopV1.OnLiveAudiencePopListener {
    override fun onKickOut(bean: User) {
        // Passes the tapped user's uid with null as the second argument.
        activity.showKickTipDialog(bean.uid, null)
        // The list closes as soon as the prompt is requested, before any answer to it.
        pop.dismissPopWindow()
    }
}

