/*
 * Fills a RecyclerView with gift wall ranking rows from a list fixed at construction. Each holder
 * inflates one row layout, and binding goes through the inner holder's display, which reads the
 * entry at the bound position. A row shows the avatar, nickname and text, colors the nickname by
 * the sex field, and opens that user's profile on tap. The first three positions show a medal
 * image and the rest show their 1-based rank number.
 */
package com.ralbedex.shengmo.kt.ui.adapter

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
import com.ralbedex.shengmo.bean.GiftWallRankBean
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * The adapter has no method to replace or update rankList, so the item count always follows the
 * list passed in here.
 */
class GiftWallRankAdapter(val context: Context, val rankList: List<GiftWallRankBean.DataBean.RankListBean>) : RecyclerView.Adapter<GiftWallRankAdapter.GiftWallRankHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): GiftWallRankHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.app_item_gift_wall_rank, parent, false)
        return GiftWallRankHolder(inflate)
    }

    /**
     * The holder parameter is nullable in this signature, and a null holder is skipped without
     * binding.
     */
    override fun onBindViewHolder(holder: GiftWallRankHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return rankList.size
    }

    inner class GiftWallRankHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is found on first use and then kept, so a recycled holder does not look it up
         * again on rebind.
         */
        private val tvItemRank: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_rank) }
        private val ivItemRank by lazy { itemView.findViewById<ImageView>(R.id.iv_item_rank) }
        private val tvItemNickname by lazy { itemView.findViewById<TextView>(R.id.tv_item_name)}
        private val tvItemInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_num)}
        private val ivItemIcon by lazy { itemView.findViewById<ImageView>(R.id.civ_item_icon) }

        fun display(index: Int) {
            val bean = rankList[index]
            // Positions start at zero, so the entry at index 9 shows "10".
            val number = index + 1
            tvItemRank.text = number.toString()
            tvItemNickname.text = bean.nickname
            tvItemInfo.text = bean.text
            ImageLoader.loadImage(context, bean.head_pic, ivItemIcon)
            // The listener is set on every bind so that a recycled row opens the uid of the entry
            // it now shows.
            itemView.setOnClickListener {
                UserInfoActivity.start(context, bean.uid)
            }

            // Any sex value other than "1" or "2", including null, falls back to cdtColor.
            when (bean.sex) {
                "1" -> tvItemNickname.setTextColor(ContextCompat.getColor(context, R.color.boyColor))
                "2" -> tvItemNickname.setTextColor(ContextCompat.getColor(context, R.color.girlColor))
                else -> tvItemNickname.setTextColor(ContextCompat.getColor(context, R.color.cdtColor))
            }

            // The first three places show a medal icon instead of the rank number
            when (index) {
                0 -> {
                    ivItemRank.visibility = View.VISIBLE
                    ivItemRank.setImageResource(R.drawable.ic_reward_ranking_top_one)
                    tvItemRank.visibility = View.GONE
                }
                1 -> {
                    ivItemRank.visibility = View.VISIBLE
                    ivItemRank.setImageResource(R.drawable.ic_reward_ranking_top_two)
                    tvItemRank.visibility = View.GONE
                }
                2 -> {
                    ivItemRank.visibility = View.VISIBLE
                    ivItemRank.setImageResource(R.drawable.ic_reward_ranking_top_three)
                    tvItemRank.visibility = View.GONE
                }
                else -> {
                    // Every branch sets both views' visibility because a recycled row may still
                    // carry the state of a medal row.
                    ivItemRank.visibility = View.GONE
                    tvItemRank.visibility = View.VISIBLE
                }
            }

        }
    }

}
