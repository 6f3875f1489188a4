/*
 * Shows a ranked list of contact users in a RecyclerView, with one row for each entry of rankList
 * in list order. onCreateViewHolder inflates the row layout, and onBindViewHolder passes the
 * position to the holder's display method. display reads the bean at that position and fills the
 * row's rank badge, name colour, avatar, counts and click action. The holder looks up each child
 * view lazily, the first time that view is used.
 */
package com.ralbedex.shengmo.kt.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.ContactUserBean
import com.ralbedex.shengmo.utils.ImageLoader

class ContractUserRankAdapter(val context: Context, val rankList: List<ContactUserBean.DataBean.ListBean>) : RecyclerView.Adapter<ContractUserRankAdapter.InviteRewardRankHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): InviteRewardRankHolder {
        // Inflating with attachToRoot false lets the RecyclerView add the row to its parent
        // itself.
        return InviteRewardRankHolder(LayoutInflater.from(context).inflate(R.layout.app_item_contract_ranking, parent, false))
    }

    override fun onBindViewHolder(holder: InviteRewardRankHolder?, position: Int) {
        // holder is nullable in this signature, so a null holder is skipped.
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return rankList.size
    }

    inner class InviteRewardRankHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_ranking_name)
        }
        val tvReward: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_ranking_reward)
        }
        val tvInfo: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_ranking_num)
        }
        val tvBean: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_ranking_beans)
        }
        val tvItemIndex: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_ranking_index)
        }
        val ivIcon: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_user_avatar_icon)
        }
        val ivItemIndex: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_item_ranking_index)
        }
        val ivQQGift: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_contact_qq)
        }
        val ivWeChatGift: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_contact_we_chat)
        }
        val flQQ: View by lazy {
            itemView.findViewById<View>(R.id.fl_contact_qq)
        }
        val flWeChat: View by lazy {
            itemView.findViewById<View>(R.id.fl_contact_we_chat)
        }
        /**
         * Read while the holder is constructed, which forces tvName's lookup before display runs.
         * It captures the layout's own colour, so a recycled row whose sex matches none of the
         * cases goes back to it instead of keeping the last row's colour.
         */
        private val defaultNameColors = tvName.textColors


        @SuppressLint("SetTextI18n")
        fun display(index: Int) {
            val bean = rankList[index]
            // Positions 0 to 2 show a medal image and hide the number text. Later positions make
            // the image INVISIBLE, so it still takes its space, and show the 1-based rank:
            // position 3 shows "4". Every branch sets both views because a recycled holder keeps
            // the previous row's visibility.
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
                    tvItemIndex.text = "${index + 1}"
                }
            }
            // A sex value outside "1" to "3" gets the name view's original color.
            when (bean.sex) {
                "1" -> tvName.setTextColor(ContextCompat.getColor(context, R.color.boyColor))
                "2" -> tvName.setTextColor(ContextCompat.getColor(context, R.color.girlColor))
                "3" -> tvName.setTextColor(ContextCompat.getColor(context, R.color.cdtColor))
                else -> tvName.setTextColor(defaultNameColors)
            }
            ImageLoader.loadCircleImage(context, bean.head_pic, ivIcon)
            tvName.text = bean.nickname
            // The member count and bean total are shown with unit suffixes appended.
            tvInfo.text = "${bean.num}人"
            tvBean.text = "${bean.total_beans}魔豆"
            // Both contact panels are hidden on every bind, whatever the bean holds.
            flWeChat.visibility = View.GONE
            flQQ.visibility = View.GONE
            // A new listener replaces the old one on each bind, so a tap opens the profile for the
            // uid of the bean currently shown.
            itemView.setOnClickListener {
                UserInfoActivity.start(context,bean.uid)
            }
        }
    }


}
