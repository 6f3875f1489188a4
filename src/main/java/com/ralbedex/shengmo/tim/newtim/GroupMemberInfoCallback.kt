/*
 * Receives the current user's group member info requested in doChatInit and uses it to switch on
 * manager mode in the message list.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.utils.LogUtil
import com.tencent.imsdk.group.GroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class GroupMemberInfoCallback(val owner: GroupChatFragmentListener):V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>{

    override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo>) {
        // The body runs once for each returned entry whose userID equals MyApp.uid.
        v2TIMGroupMemberFullInfos.filter {
            it.userID == MyApp.uid
        }.forEach {
            val role = it.role
            LogUtil.d("role = $role")
            // Group administrators, group owners and users whose MyApp.isAdmin is "1" all count as
            // managers.
            if (role == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR
                || role == GroupMemberInfo.MEMBER_ROLE_OWNER || "1" == MyApp.isAdmin) {
                owner.activity.isGroupManager = true
                owner.activity.chatFragment.chatView.messageLayout.initManager(true)
            }
            // The action listener is installed for every matching entry, whether or not the user
            // is a manager.
            owner.activity.chatFragment.chatView.messageLayout.setCustomActionListener(GroupMessageActionListener(this))
        }
    }

    override fun onError(code: Int, desc: String) {

    }

}
