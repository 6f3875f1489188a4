/*
 * Turns the group member list response into the member grid on the group detail screen. The JSON
 * is parsed with GsonUtil into GroupInfoMemberData. At most six members are shown, plus one blank
 * entry when there are fewer than six. The grid then gets a click handler that opens profiles and
 * an item listener that opens invites. Failures are ignored.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.adapter.GroupMemberAdapter
import com.ralbedex.shengmo.bean.GroupInfoMemberData
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil

class GroupMemberInfoListener(private val activity:GroupDetailActivity,
    private val leader:String?):HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        val bean = GsonUtil.GsonToBean(data, GroupInfoMemberData::class.java)
        bean?.let {
            val dataBeans = it.data
            // If parsing yields null or the data list is null, the grid is left unchanged.
            dataBeans?.let {data ->
                val showingMembers = ArrayList<GroupInfoMemberData.DataBean>()
                //取前6个头像展示
                showingMembers.addAll(data.take(6))
                // With 4 members the grid has 5 cells, the last an empty DataBean. With 6 or more
                // members no blank cell is added.
                if (showingMembers.size<6) {
                    showingMembers.add(GroupInfoMemberData.DataBean())
                }
                val adapter = GroupMemberAdapter(activity,showingMembers,activity.gid,""+activity.role,leader)
                activity.gvMember.adapter = adapter
                // This listener gets the full member list and indexes it by grid position.
                activity.gvMember.onItemClickListener = GroupMemberItemClickListener(data,activity)
                val memberAdapter = activity.gvMember.adapter as GroupMemberAdapter
                memberAdapter.setOnSimpleItemListener(GroupMemberInviteListener(activity))
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {

    }

}
