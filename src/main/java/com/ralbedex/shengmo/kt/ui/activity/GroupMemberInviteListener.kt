/*
 * Handles the grid's simple-item callback by opening GroupInviteActivity for the group's gid. A
 * fans club or an invite limit blocks this with a toast instead, and the position is never used.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Intent
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class GroupMemberInviteListener(private val activity:GroupDetailActivity):OnSimpleItemListener {
    override fun onItemListener(position: Int) {
        // The fans-club check comes first, so its toast wins when both flags are set.
        if (activity.mFansClub){
            showToast("粉丝群暂不支持主动拉人")
        }else{
            if(activity.mInviteLimit){
                showToast("该群暂不支持邀请群成员")
                return
            }
            val intent = Intent(activity, GroupInviteActivity::class.java)
            intent.putExtra("groupId", activity.gid)
            activity.startActivity(intent)
        }
    }

}
