/*
 * Builds the text-send handler for the anchor room's input dialog, and each read of
 * initBottomToolBar creates a new handler object. With the danmaku switch on, the text goes to
 * sendDanmaku. Otherwise, unless the user is muted, it is wrapped in a ChatEntity carrying the
 * sender's profile, role and display fields and sent to mRoomId through LiveMessageHelper.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.qnlive.utils.LiveMessageHelper
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive
import com.tencent.qcloud.tim.tuikit.live.component.input.InputTextMsgDialog
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity
import com.tencent.qcloud.tim.tuikit.live.utils.IMUtils

val TRTCAnchorRoomActivity.initBottomToolBar
    get() = object : InputTextMsgDialog.OnTextSendDelegate {
        override fun onTextSend(msg: String?, tanmuOpen: Boolean) {
            // The danmaku path comes before the mute check, so a muted user can still send
            // danmaku.
            if (tanmuOpen) {
                sendDanmaku(msg)
            } else {
                if (mIsTalkMute) {
                    showToast("您在直播间已禁言，无法发送消息")
                } else {
                    val userModel = ProfileManager.getInstance().userModel
                    val userName = userModel.userName
                    val entity = ChatEntity()
                    entity.senderName = userName
                    entity.content = msg
                    entity.level = -1
                    entity.type = 0
                    entity.uid = MyApp.uid
                    // The admin flag is stored as the string "1" or "0", and the group role is
                    // derived from that string together with mAnchorId.
                    entity.is_group_admin = if (mIsGroupAdmin) "1" else "0"
                    entity.live_group_role = IMUtils.getGroupRole(entity.is_group_admin, mAnchorId)
                    val loginUserInfo: V2TIMUserFullInfo = TUIKitLive.getLoginUserInfo()
                    entity.live_user_role = loginUserInfo.role.toString()
                    entity.wealth_val = mWealth_val
                    entity.wealth_val_switch = mWealth_val_switch
                    entity.name_color = mName_color
                    entity.background_color = mBackgroundColor
                    entity.user_level = mAudienceLevel
                    entity.anchor_level = mAnchorLevel
                    entity.user_noble = mUserNoble
                    entity.role_url = mRoleUrl
                    LiveMessageHelper.getInstance().sendLiveMessage(mRoomId, entity, object : LiveMessageHelper.OnMessageCallback {
                        // The message is reported and added to the local list only after the send
                        // succeeds, so a failed send leaves the list unchanged and shows the error
                        // instead.
                        override fun onSendSuc() {
                            reportChatMessage(msg)
                            updateIMMessageList(entity)
                        }

                        override fun onSendFail(error: String) {
                            showToast(error)
                        }
                    })

                }

            }
        }

    }
