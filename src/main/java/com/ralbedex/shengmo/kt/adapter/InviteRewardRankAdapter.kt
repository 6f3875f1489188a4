/*
 * Shows a ranked list of invite rewards in a RecyclerView. Each row shows the user's avatar,
 * nickname, invite count and reward. The first three rows show a medal image and the other rows
 * show their rank as a number. Tapping a row opens the invited user's profile. Binding goes from
 * onBindViewHolder through the holder's display, which reads rankList at the bound position.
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
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.InviteRewardRankBean
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * rankList is kept as passed in, and getItemCount reads its size each time, so the caller must
 * notify the adapter after changing the list.
 */
class InviteRewardRankAdapter(val context: Context, val rankList: List<InviteRewardRankBean.DataBean.ListBean>) : RecyclerView.Adapter<InviteRewardRankAdapter.InviteRewardRankHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): InviteRewardRankHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching to the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_invite_reward_ranking, parent, false)
        return InviteRewardRankHolder(view)
    }

    override fun onBindViewHolder(holder: InviteRewardRankHolder?, position: Int) {
        // The holder parameter is nullable in this adapter signature, so a null holder is simply
        // not bound.
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return rankList.size
    }

    inner class InviteRewardRankHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, on first use in display, and then reused across
         * rebinds.
         */
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_ranking_name) }
        val tvReward by lazy { itemView.findViewById<TextView>(R.id.tv_item_ranking_reward) }
        val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_ranking_num) }
        val tvItemIndex by lazy { itemView.findViewById<TextView>(R.id.tv_item_ranking_index) }
        val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_icon) }
        val ivItemIndex by lazy { itemView.findViewById<ImageView>(R.id.iv_item_ranking_index) }
        fun display(index: Int) {
            val bean = rankList[index]
            // Holders are recycled, so every branch sets the visibility of both index views.
            // Otherwise a reused row could keep the previous row's medal or number.
            when (index) {
                0 -> {
                    ivItemIndex.visibility = View.VISIBLE
                    tvItemIndex.visibility = View.GONE
                    ivItemIndex.setImageResource(R.drawable.ic_reward_ranking_top_one)
                }
                1 -> {
                    ivItemIndex.visibility = View.VISIBLE
                    tvItemIndex.visibility = View.GONE
                    ivItemIndex.setImageResource(R.drawable.ic_reward_ranking_top_two)
                }
                2 -> {
                    ivItemIndex.visibility = View.VISIBLE
                    tvItemIndex.visibility = View.GONE
                    ivItemIndex.setImageResource(R.drawable.ic_reward_ranking_top_three)
                }
                else -> {
                    ivItemIndex.visibility = View.INVISIBLE
                    tvItemIndex.visibility = View.VISIBLE
                    // The rank number is 1-based, so index 3 shows "4".
                    tvItemIndex.setText("${index + 1}")
                }
            }
            ImageLoader.loadCircleImage(context, bean.head_pic, ivIcon)
            tvName.setText(bean.nickname)
            tvInfo.setText("${bean.total}人")
            // With both rewards non-zero they are joined, e.g. svip 30 and beans 100 give "30",
            // the day_ string, "SVIP 100", then the beans string. If only one is non-zero, only
            // that one is shown. With both zero, tvReward is cleared.
            if (bean.invite_beans != 0 && bean.invite_svip != 0) {
                tvReward.setText("${bean.invite_svip}${getResourceString(R.string.day_)}SVIP ${bean.invite_beans}${getResourceString(R.string.beans)}")
            } else {
                // The text is cleared first so that a recycled row whose rewards are both zero
                // does not keep old text.
                tvReward.setText("")
                if (bean.invite_beans != 0) {
                    tvReward.setText("${bean.invite_beans}${getResourceString(R.string.beans)}")
                }
                if (bean.invite_svip != 0) {
                    tvReward.setText("${bean.invite_svip}${getResourceString(R.string.day_)}SVIP")
                }
            }

            // The listener is replaced on each bind, so a tap always uses this row's bean.
            itemView.setOnClickListener {
                UserInfoActivity.start(context, bean.invite_uid)
            }
        }
    }
}
