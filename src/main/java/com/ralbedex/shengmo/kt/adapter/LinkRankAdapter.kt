/*
 * Ranks anchors for a link request in the live-rank item layout it shares with
 * LiveAnchorRankAdapter, and it repeats that adapter's place display. Two listeners split the
 * clicks. simpleItemLister gets the position when the link button is pressed. rankItemLister gets
 * the anchor uid from an avatar tap and the position from a tap on the rest of the row. Taps on a
 * part whose listener is unset do nothing.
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
import com.ralbedex.shengmo.bean.LinkRankBean
import com.ralbedex.shengmo.kt.listener.OnLiveRankItemListener
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The ranking of anchors to link (call) with: the first three rows show medals; each row's button
 * asks to link with that anchor.
 */
class LinkRankAdapter(val context: Context, val rankList: List<LinkRankBean.DataBean>) :
    RecyclerView.Adapter<LinkRankAdapter.LinkRankHolder>() {

    /**
     * Receives avatar taps through donFavourItemClick with anchor_uid, and whole-row taps through
     * doUserItemClick with the position.
     */
    private var rankItemLister: OnLiveRankItemListener? = null
    /**
     * Receives only the link button's taps, by position.
     */
    private var simpleItemLister: OnSimpleItemListener? = null

    fun setRankItemLister(listener: OnLiveRankItemListener?) {
        rankItemLister = listener
    }

    fun setSimpleItemLister(listener: OnSimpleItemListener?) {
        simpleItemLister = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LinkRankHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_live_anchor_rank, parent, false)
        return LinkRankHolder(view)
    }

    override fun onBindViewHolder(holder: LinkRankHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int = rankList.size

    inner class LinkRankHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIndex: ImageView = itemView.findViewById(R.id.iv_item_live_rank_index)
        private val tvIndex: TextView = itemView.findViewById(R.id.tv_item_live_rank_index)
        private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_item_live_rank_avatar)
        private val tvName: TextView = itemView.findViewById(R.id.tv_item_live_rank_name)
        private val tvContent: TextView = itemView.findViewById(R.id.tv_item_live_rank_content)
        private val tvLink: TextView = itemView.findViewById(R.id.tv_item_live_rank_living)

        fun display(index: Int) {
            val bean = rankList[index]
            // Positions 0 to 2 map to medal drawables, and 0 means no medal, since a valid
            // resource id is never 0.
            val medal = when (index) {
                0 -> R.drawable.ic_reward_ranking_top_one
                1 -> R.drawable.ic_reward_ranking_top_two
                2 -> R.drawable.ic_reward_ranking_top_three
                else -> 0
            }
            if (medal != 0) {
                ivIndex.setImageResource(medal)
                ivIndex.visibility = View.VISIBLE
                tvIndex.visibility = View.GONE
            } else {
                // INVISIBLE rather than GONE keeps the medal's space in the row while the number
                // shows; both views are set on each branch, so a recycled holder switches cleanly.
                ivIndex.visibility = View.INVISIBLE
                tvIndex.visibility = View.VISIBLE
                // Places are 1-based: position 3 shows "4".
                tvIndex.text = "${index + 1}"
            }
            ImageLoader.loadCircleImage(context, bean.head_pic, ivAvatar)
            tvName.text = bean.nickname
            tvContent.text = bean.content
            // In LiveAnchorRankAdapter this same view is the live badge and may be hidden, so here
            // it is made visible and relabelled on every bind.
            tvLink.visibility = View.VISIBLE
            tvLink.setText(R.string.live_rank_link)
            // adapterPosition is taken when the tap happens, so it follows rows that move after
            // binding.
            tvLink.setOnClickListener { simpleItemLister?.onItemListener(adapterPosition) }
            // bean is captured at bind time, so this reports the anchor_uid of the row as it was
            // bound.
            ivAvatar.setOnClickListener { rankItemLister?.donFavourItemClick(bean.anchor_uid) }
            itemView.setOnClickListener { rankItemLister?.doUserItemClick(adapterPosition) }
        }
    }
}
