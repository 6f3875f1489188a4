/*
 * Ranks users in the shared live-rank item layout; LiveRedEnvelopesRankAdapter reuses it with
 * source 3. A bind sets the place, avatar, name and content. It then shows the live badge only
 * when anchor_is_live is "1". The single OnLiveRankItemListener receives a uid from the badge and
 * a position from the row.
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
import com.ralbedex.shengmo.bean.LiveRankBean
import com.ralbedex.shengmo.kt.listener.OnLiveRankItemListener
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * A live ranking (source 1 the anchors, 2 the playbacks, 3 the red envelopes) of one period type: the first three rows
 * show medals instead of numbers; an anchor who is live shows a badge that opens the anchor.
 */
open class LiveAnchorRankAdapter(
    val context: Context,
    val rankList: List<LiveRankBean.DataBean>,
    val type: Int,
    val source: Int
) : RecyclerView.Adapter<LiveAnchorRankAdapter.LiveAnchorRankHolder>() {

    /**
     * Badge taps go to donFavourItemClick with a uid, and row taps go to doUserItemClick with a
     * position; if this is unset, both kinds of tap are ignored.
     */
    private var rankItemLister: OnLiveRankItemListener? = null

    fun setRankItemLister(listener: OnLiveRankItemListener?) {
        rankItemLister = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LiveAnchorRankHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_live_anchor_rank, parent, false)
        return LiveAnchorRankHolder(view)
    }

    /**
     * A null holder makes the bind a no-op.
     */
    override fun onBindViewHolder(holder: LiveAnchorRankHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int = rankList.size

    inner class LiveAnchorRankHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIndex: ImageView = itemView.findViewById(R.id.iv_item_live_rank_index)
        private val tvIndex: TextView = itemView.findViewById(R.id.tv_item_live_rank_index)
        private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_item_live_rank_avatar)
        private val tvName: TextView = itemView.findViewById(R.id.tv_item_live_rank_name)
        private val tvContent: TextView = itemView.findViewById(R.id.tv_item_live_rank_content)
        private val tvLiving: TextView = itemView.findViewById(R.id.tv_item_live_rank_living)

        fun display(index: Int) {
            val bean = rankList[index]
            // Positions 0, 1 and 2 get medal drawables; 0 stands for no medal, since no valid
            // resource id is 0.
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
                // The medal view becomes INVISIBLE, not GONE, so it keeps its space while the
                // number shows, and both views are reset on every bind for recycled holders.
                ivIndex.visibility = View.INVISIBLE
                tvIndex.visibility = View.VISIBLE
                // Places are 1-based: position 5 shows "6".
                tvIndex.text = "${index + 1}"
            }
            ImageLoader.loadCircleImage(context, bean.head_pic, ivAvatar)
            tvName.text = bean.nickname
            tvContent.text = bean.content
            // Only the exact string "1" shows the badge; null, "0" or any other value hides it.
            tvLiving.visibility = if (bean.anchor_is_live == "1") View.VISIBLE else View.GONE
            // Uses the bean.uid captured at bind time; a GONE badge cannot be tapped, so this
            // fires only for live rows.
            tvLiving.setOnClickListener { rankItemLister?.donFavourItemClick(bean.uid) }
            // adapterPosition is read at the moment of the click and is RecyclerView.NO_POSITION
            // (-1) for a row being removed.
            itemView.setOnClickListener { rankItemLister?.doUserItemClick(adapterPosition) }
        }
    }
}
