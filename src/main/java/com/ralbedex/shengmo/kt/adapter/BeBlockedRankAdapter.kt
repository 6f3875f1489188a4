/*
 * Shows a ranked list of users in the be-blocked ranking layout, with rank taken from each entry's
 * position in rankList. Each row gets a rank marker: a medal image for the first three positions
 * and a 1-based number for the rest. It also shows a circular avatar, the nickname, the total
 * count with a "人" suffix and a reward text built from the bean and SVIP-day amounts. Tapping a
 * row opens UserInfoActivity for that user's uid. Each binding sets every visibility and text
 * value, so a recycled row keeps nothing from its last item.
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

class BeBlockedRankAdapter(val context: Context, val rankList: List<InviteRewardRankBean.DataBean.ListBean>)
    : RecyclerView.Adapter<BeBlockedRankAdapter.InviteRewardRankHolder>() {

    inner class InviteRewardRankHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_ranking_name) }
        val tvReward by lazy { itemView.findViewById<TextView>(R.id.tv_item_ranking_reward) }
        val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_ranking_num) }
        val tvItemIndex by lazy { itemView.findViewById<TextView>(R.id.tv_item_ranking_index) }
        val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_icon) }
        val ivItemIndex by lazy { itemView.findViewById<ImageView>(R.id.iv_item_ranking_index) }
        fun display(index: Int) {
            val bean = rankList[index]
            // Positions 0 to 2 each show their own medal drawable and hide the number. Every
            // branch sets both views' visibility, so a recycled holder never shows both markers or
            // neither.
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
                    // INVISIBLE hides the medal image but keeps its layout space, unlike GONE.
                    ivItemIndex.visibility = View.INVISIBLE
                    tvItemIndex.visibility = View.VISIBLE
                    // Ranks are 1-based, so index 3 shows "4".
                    tvItemIndex.text = (index + 1).toString()
                }
            }

            ImageLoader.loadCircleImage(context, bean.head_pic, ivIcon)

            tvName.text = bean.nickname
            // For example, a total of 12 shows "12人".
            tvInfo.text = "${bean.total}人"

            // With one value zero, only the non-zero one is shown. With both set, SVIP days come
            // first, e.g. svip 7 and beans 100 give "7<day_>SVIP 100<beans>". With both zero, the
            // text is cleared.
            if (bean.invite_beans == 0 || bean.invite_svip == 0) {
                // Clearing first means a reward text from a recycled row does not stay when both
                // amounts are zero. In this branch at most one amount is non-zero, so at most one
                // of the two assignments below runs.
                tvReward.text = ""
                if (bean.invite_beans != 0) {
                    tvReward.text = "${bean.invite_beans}${getResourceString(R.string.beans)}"
                }
                if (bean.invite_svip != 0) {
                    tvReward.text = "${bean.invite_svip}${getResourceString(R.string.day_)}SVIP"
                }
            } else {
                tvReward.text = "${bean.invite_svip}${getResourceString(R.string.day_)}SVIP ${bean.invite_beans}${getResourceString(R.string.beans)}"
            }
            itemView.setOnClickListener {
                // The uid comes from the bean captured at bind time, so the profile opened is the
                // user shown in the row.
                UserInfoActivity.start(context,bean.uid)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): InviteRewardRankHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_be_blocked_ranking, parent, false)
        return InviteRewardRankHolder(view)
    }

    override fun onBindViewHolder(holder: InviteRewardRankHolder?, position: Int) {
        // The holder is nullable in this override's signature, so a null holder is skipped.
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return rankList.size
    }

}
