/*
 * Shows a selectable list of users, each row with an avatar, a nickname coloured by the sex field,
 * an identity badge and a checked or unchecked state icon. Tapping a row calls the optional
 * listener, toggles that row's position in chooseIndexList and rebinds the row so its icon
 * follows. getChooseId turns the chosen positions into uids taken from dataList.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.GzFsHyListviewData
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.UserIdentityUtils
import com.ralbedex.shengmo.view.CircleImageView

class GroupInviteAttentationAdapter (
    val context: Context,
    var dataList: ArrayList<GzFsHyListviewData.DataBean>
) : RecyclerView.Adapter<GroupInviteAttentationAdapter.GroupInviteChatHolder>() {

    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }
    /**
     * Holds adapter positions rather than uids, in tap order; they index into dataList, so they
     * point at the intended users only while dataList keeps the same order.
     */
    var chooseIndexList: ArrayList<Int> = arrayListOf()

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
    
    /**
     * The result follows tap order, e.g. tapping rows 3 then 0 gives the uid of dataList[3] first
     * and then the uid of dataList[0].
     */
    fun getChooseId(): List<String> = chooseIndexList.map { dataList[it].uid }

    inner class GroupInviteChatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: CircleImageView = itemView.findViewById(R.id.iv_item_group_invite_icon)
        private val ivState: ImageView = itemView.findViewById(R.id.iv_item_group_invite_state)
        private val ivLevel: ImageView = itemView.findViewById(R.id.iv_item_group_invite_level)
        private val tvName: TextView = itemView.findViewById(R.id.tv_item_group_invite_name)
            
        fun display(index: Int) {
            val userInfo = dataList[index].userInfo
            // A row whose userInfo is null gets no binding and no click handler.
            if (userInfo != null) {
                ImageLoader.loadImage(context, userInfo.head_pic, ivIcon, R.mipmap.morentouxiang)
                tvName.text = userInfo.nickname
                // "1" and "2" pick the two sex colours; any other value, null included, falls back
                // to cdtColor.
                val color = when (userInfo.sex) {
                    "1" -> ContextCompat.getColor(tvName.context, R.color.boyColor)
                    "2" -> ContextCompat.getColor(tvName.context, R.color.girlColor)
                    else -> ContextCompat.getColor(tvName.context, R.color.cdtColor)
                }
                tvName.setTextColor(color)
                // The icon is read from chooseIndexList on every bind, so a recycled view shows
                // the state of its current position.
                ivState.setImageResource(if (chooseIndexList.contains(index)) R.mipmap.atxuanzhong else R.mipmap.atweixuanzhong)

                UserIdentityUtils.showIdentity(
                    context, userInfo.head_pic, userInfo.uid, userInfo.is_volunteer, userInfo.is_admin, userInfo.svipannual, userInfo.vipannual, userInfo.vip, userInfo.bkvip, userInfo.blvip, ivLevel
                )

                itemView.setOnClickListener {
                    // The listener runs before the toggle, so it sees the selection as it was
                    // before this tap.
                    simpleItemListener?.onItemListener(index)
                    if (chooseIndexList.contains(index)) chooseIndexList.remove(index) else chooseIndexList.add(index)
                    // Rebinding the row runs display again, which swaps the state icon to match
                    // the updated list.
                    notifyItemChanged(index)
                }
            }
        }
    }
}
