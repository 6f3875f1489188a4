/*
 * Shows visitor rows with a check mark and keeps the checked rows as indexes into dataList. A tap
 * toggles the row's index in chooseIndexList and rebinds only that row. chooseId turns the indexes
 * into uids whenever it is read, so dataList must not be reordered or shortened while choices are
 * held.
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
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.view.CircleImageView

/**
 * The users to invite into a group from one's visitors: a tap checks or unchecks a row;
 * chooseId holds the checked users' uids.
 */
class GroupInviteNearAdapter(val context: Context, val dataList: List<HomeNewListData.DataBean>) :
    RecyclerView.Adapter<GroupInviteNearAdapter.InviteHolder>() {

    /**
     * Holds positions, not uids; the contains check before add keeps each index in the list at
     * most once, in the order of tapping.
     */
    private val chooseIndexList = ArrayList<Int>()

    /**
     * Recomputed on every read; for example, checked indexes [2, 0] give the uid of dataList[2]
     * and then that of dataList[0].
     */
    val chooseId: List<String> get() = chooseIndexList.map { dataList[it].uid }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): InviteHolder =
        InviteHolder(LayoutInflater.from(context).inflate(R.layout.app_item_group_invite, parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: InviteHolder?, position: Int) {
        holder?.display(position)
    }

    inner class InviteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: CircleImageView = itemView.findViewById(R.id.iv_item_group_invite_icon)
        private val ivState: ImageView = itemView.findViewById(R.id.iv_item_group_invite_state)
        private val tvName: TextView = itemView.findViewById(R.id.tv_item_group_invite_name)

        fun display(index: Int) {
            val user = dataList[index]
            ImageLoader.loadImage(context, user.head_pic, ivIcon, R.mipmap.morentouxiang)
            tvName.text = user.nickname
            // The mark is set from chooseIndexList on every bind, so a recycled holder does not
            // keep another row's check state.
            ivState.setImageResource(if (chooseIndexList.contains(index)) R.mipmap.atxuanzhong else R.mipmap.atweixuanzhong)
            itemView.setOnClickListener {
                // Kotlin's remove on this list of Int takes the element, not a position, so the
                // stored index value itself is dropped.
                if (chooseIndexList.contains(index)) chooseIndexList.remove(index) else chooseIndexList.add(index)
                // index is the position captured at bind time; rebinding that one row redraws its
                // mark.
                notifyItemChanged(index)
            }
        }
    }
}
