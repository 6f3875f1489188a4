/*
 * Routes the chat page's extra buttons to TIMC2CChatActivity: most taps call straight into the
 * activity or open another page, while video and audio calls first request runtime permissions
 * through XXPermissions and hand the result to VideoCallPermissionCallback or
 * AudioCallPermissionCallback, which reach the activity back through this object.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment

class CustomerClickListener(
    val activity: TIMC2CChatActivity
): TUIC2CChatFragment.OnCustomerListener {
    
    override fun doGiftButtonClick() {
        activity.showGiftPanel()
    }

    override fun doRedBagButtonClick() {
        activity.gotoSendRedBagPage()
    }
    
    override fun doFlashButtonClick() {
        // Unlike the call buttons, the flash button leaves the permission request to the activity
        // itself, passing it code 1.
        activity.requestPermission(1)
    }

    override fun doCardButtonClick() {
        PrivateCardListActivity.start(activity)
    }

    override fun doLocationButtonClick() {
        activity.gotoSendLocationPage()
    }

    override fun doUserIconClick(userId: String?) 
    {
        activity.mChatInfo?.let {
            // The profile page is not opened when the current chat is with a system user, nor when
            // mChatInfo is null.
            if (!activity.isSystemUser(it.id))
            {
                UserInfoActivity.start(activity, userId ?: "")
            }
        }
        
    }

    /**
     * 视频通话
     */
    override fun doVideoCallClick() {
        XXPermissions.with(activity)
            .permission(Permission.RECORD_AUDIO)
            .permission(Permission.CAMERA)
            .request(VideoCallPermissionCallback(this))
    }

    /**
     * 语音通话
     */
    override fun doAudioCallClick() {
        XXPermissions.with(activity)
            .permission(Permission.RECORD_AUDIO)
            .request(AudioCallPermissionCallback(this))
    }

    /**
     * 发送收藏
     */
    override fun doSendCollectClick() {
        activity.showSendCollectPop()
    }

    
}
