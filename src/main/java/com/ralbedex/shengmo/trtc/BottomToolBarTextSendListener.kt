/*
 * Handles text from the room's input dialog. With danmaku on, it passes the text to the activity.
 * Otherwise it builds a ChatEntity from the logged-in profile and the activity's role and badge
 * fields, then sends it to the room through LiveMessageHelper. The message is reported and added
 * to the local list only after the send succeeds, so a failed send leaves the list unchanged.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.qnlive.utils.LiveMessageHelper
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive
import com.tencent.qcloud.tim.tuikit.live.component.input.InputTextMsgDialog
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity
import com.tencent.qcloud.tim.tuikit.live.utils.IMUtils

class BottomToolBarTextSendListener(
    private val activity: TRTCAudienceRoomActivity
) : InputTextMsgDialog.OnTextSendDelegate {
    override fun onTextSend(msg: String?, tanmuOpen: Boolean) {

        // The mute check below applies only to plain chat, not to danmaku.
        if (tanmuOpen) {
            activity.sendDanmaku(msg)
        } else {
            if (activity.mIsTalkMute) {
                showToast("您在直播间已禁言，无法发送消息")
            } else {
                val profile = ProfileManager.getInstance()
                val userModel = profile.userModel
                val userName = userModel.userName

                //发送消息
                val entity = ChatEntity()

                entity.senderName = userName
                entity.content = msg
                entity.level = -1
                entity.type = 0
                entity.uid = MyApp.uid

                // The admin flag travels as the string "1" or "0". getGroupRole combines it with
                // the anchor id to get the group role.
                entity.is_group_admin = if (activity.mIsGroupAdmin) "1" else "0"

                entity.live_group_role = IMUtils.getGroupRole(
                    entity.is_group_admin,
                    activity.mAnchorId
                )
                entity.live_user_role =
                    TUIKitLive.getLoginUserInfo().role.toString()

                entity.wealth_val = activity.mWealth_val
                entity.wealth_val_switch = activity.mWealth_val_switch
                entity.name_color = activity.mName_color
                entity.background_color = activity.mBackgroundColor
                entity.user_level = activity.mLiveMessageSignBean.user_level
                entity.anchor_level = activity.mLiveMessageSignBean.anchor_level
                entity.fanclub_status = activity.mLiveMessageSignBean.fanclub_status
                entity.fanclub_level = activity.mLiveMessageSignBean.fanclub_level
                entity.fanclub_card = activity.mLiveMessageSignBean.fanclub_card
                entity.user_noble = activity.mLiveMessageSignBean.user_noble
                entity.role_url = activity.mLiveMessageSignBean.role_url
                LiveMessageHelper.getInstance().sendLiveMessage(
                    activity.mRoomId,
                    entity,
                    object :
                        LiveMessageHelper.OnMessageCallback {
                        // Reporting and the local append happen only on success. The entity shown
                        // locally is the same object that was sent.
                        override fun onSendSuc() {
                            activity.reportChatMessage(msg)
                            activity.updateIMMessageList(entity)
                        }

                        // This msg is the failure text; it shadows the outer message text.
                        override fun onSendFail(msg: String) {
                            showToast(msg)
                        }
                    })
            }

        }
    }


}
