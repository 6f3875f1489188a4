/*
 * Shows IM conversations as rows to pick forwarding targets, and keeps the picked rows as
 * positions into dataList. Row clicks only report the position to simpleItemListener. The caller
 * decides the new selection and hands it back through refreshData, which replaces the list and
 * redraws. getChooseUserId and getChooseGroupId then split those positions by conversation type
 * into user ids and group ids.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.CircleImageView
import com.tencent.imsdk.v2.V2TIMConversation

/**
 *@描述 转发用户群聊
 */
class ShareUserChatAdapter(val context: Context, var dataList: ArrayList<V2TIMConversation>): RecyclerView.Adapter<ShareUserChatAdapter.GroupInviteChatHolder>() {

    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    /**
     * Holds positions into dataList. Both getters index dataList with them, so each entry must be
     * below dataList.size or the lookup throws.
     */
    var chooseIndexList: ArrayList<Int> = ArrayList()
    fun refreshData(indexList: ArrayList<Int>) {
        // The selection is copied instead of keeping the caller's list, so later edits to
        // indexList do not reach the adapter. Duplicate positions are kept as given and yield
        // duplicate ids.
        chooseIndexList.clear()
        chooseIndexList.addAll(indexList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): GroupInviteChatHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_group_invite, parent, false)
        return GroupInviteChatHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: GroupInviteChatHolder?, position: Int) {
        holder?.display(position)
    }

    inner class GroupInviteChatHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val ivIcon: CircleImageView = itemView.findViewById(R.id.iv_item_group_invite_icon)
        private val ivState: ImageView = itemView.findViewById(R.id.iv_item_group_invite_state)
        private val ivLevel: ImageView = itemView.findViewById(R.id.iv_item_group_invite_level)
        private val tvName: TextView = itemView.findViewById(R.id.tv_item_group_invite_name)

        fun display(index: Int) {
            val conversation = dataList[index]
            ImageLoader.loadImage(context, conversation.faceUrl, ivIcon)
            // Type 1 conversations show the bare name. Any other type gets the group prefix.
            tvName.text = if (conversation.type == 1) conversation.showName else "[群] ${conversation.showName}"
            ivState.visibility = View.GONE
            ivLevel.visibility = View.INVISIBLE
            // The position is captured at bind time. Nothing here changes chooseIndexList, so a
            // click has no effect on the selection until the caller calls refreshData.
            itemView.setOnClickListener {
                simpleItemListener?.onItemListener(index)
            }
        }
    }

    /**
     * Example: with chooseIndexList [0, 3], dataList[0].type 1 and dataList[3].type 2, this
     * returns only dataList[0].userID and getChooseGroupId returns only dataList[3].groupID. Types
     * other than 1 and 2 appear in neither list.
     */
    fun getChooseUserId(): List<String> {
        val list = ArrayList<String>()
        chooseIndexList.forEach {
            if (dataList[it].type == 1) {
                list.add(dataList[it].userID)
            }
        }
        return list
    }

    fun getChooseGroupId(): List<String> {
        val list = ArrayList<String>()
        chooseIndexList.forEach {
            if (dataList[it].type == 2) {
                list.add(dataList[it].groupID)
            }
        }
        return list
    }
}
