/*
 * Routes button and avatar taps from the group chat fragment to the hosting activity. Gift, red
 * bag and user icon taps first check whether the chat id contains "top". If it does, gift and red
 * bag show a limit toast and stop, while a user icon tap opens startHighPage instead of the normal
 * profile. It also installs ChatViewReportListener, which reaches the activity back through this
 * object.
 */
package com.ralbedex.shengmo.tim.newtim

import android.content.Intent
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.AtGroupMemberActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.ui.activity.EditUserGroupCardActivity
import com.ralbedex.shengmo.kt.util.toastResource
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatFragment

class GroupCustomerListener(val activity:TIMGroupChatActivity):TUIGroupChatFragment.OnCustomerListener {

    override fun doChatViewInit(){
        activity.chatFragment.chatView.setOnChatViewCustomListener(ChatViewReportListener(this))
    }

    override fun doGiftButtonClick(){
        // If mChatInfo or its id is null, the check does not match and the gift panel still opens.
        activity.mChatInfo?.let{
            if (it.id?.contains("top") == true) {
                toastResource(R.string.high_end_chat_limit)
                return
            }
        }
        activity.showGiftPanel()
    }

    override fun doRedBagButtonClick(){
        activity.mChatInfo?.let {
            if (it.id?.contains("top") == true) {
                toastResource(R.string.high_end_chat_limit)
                return
            }
        }
        activity.gotoSendRedBagPage()
    }

    override fun doFlashButtonClick(){
        activity.requestPermission(1)
    }

    override fun doLocationButtonClick(){
        activity.gotoSendLocationPage()
    }

    override fun doUserIconClick(uid: String?){
        activity.mChatInfo?.let {
            if (it.id?.contains("top") == true) {
                // A null uid is passed on as an empty string, here and below.
                activity.startHighPage(uid?:"")
                return
            }
        }
        UserInfoActivity.start(activity, uid?:"")
    }

    override fun doGroupAt(){
        val atIntent = Intent(activity, AtGroupMemberActivity::class.java)
        //群id
        val groupId = activity.mChatInfo?.id?:""
        atIntent.putExtra("groupId", groupId)
        // "1" is sent only after the member-info callback has set isGroupManager; before that
        // async answer arrives, the activity's current value is used.
        val showAll = if (activity.isGroupManager) "1" else "0"
        atIntent.putExtra("showAll", showAll)
        // The picker's result comes back to the activity under request code 100.
        activity.startActivityForResult(atIntent, 100)
    }

    override fun doSendCollectClick(){
        activity.showSendCollectPop()
    }

    override fun doNameClick(uid: String){
        activity.showGroupCardPop(uid)
    }

    override fun doSelfCardClick(uid: String?){
        EditUserGroupCardActivity.start(activity, activity.mChatInfo!!.id, uid!!)
    }

    override fun doExpansionClick(){
        activity.showRewardGroupPop()
    }

}
