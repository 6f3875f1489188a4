/*
 * Shows each list entry as a row with its tag, title and comment count, and forwards row taps to
 * an optional listener as the row position. RecyclerView calls onCreateViewHolder to inflate a
 * row, then onBindViewHolder, which hands the position to the holder's display. Each holder finds
 * its TextViews lazily, on first access, and keeps them for every later bind.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.PollDataBean
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class PullTopDynamicAdapter(val context: Context,
                            val dynamicList: List<PollDataBean.DataBean.ListBean>) :
    RecyclerView.Adapter<PullTopDynamicAdapter.PullTopDynamicHolder>() {

    /**
     * A null listener means row taps do nothing; JvmField also exposes this as a plain public
     * field to Java callers.
     */
    @JvmField var onItemClickListener: OnSimpleItemListener? = null
    fun setOnItemClickListener(onItemClickListener: OnSimpleItemListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): PullTopDynamicHolder {
        return PullTopDynamicHolder(
            LayoutInflater.from(context).inflate(R.layout.app_item_dynamic_pull_top, parent, false)
        )
    }

    /**
     * The holder is nullable in this override, so a null holder is skipped instead of bound.
     */
    override fun onBindViewHolder(holder: PullTopDynamicHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int = dynamicList.size

    inner class PullTopDynamicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItemTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_title) }
        private val tvItemContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }
        private val tvNum by lazy { itemView.findViewById<TextView>(R.id.tv_comment_num) }

        fun display(index: Int) {
            val listBean = dynamicList[index]
            tvItemTitle.text = listBean.tag
            tvItemContent.text = listBean.title
            tvNum.text = listBean.comnum

            // Only the exact string "1" selects the black background; any other value, including
            // null, gets the purple one.
            if (listBean.is_admin == "1") {
                tvItemTitle.setBackgroundResource(R.drawable.bg_round_title_black_small)
            } else {
                tvItemTitle.setBackgroundResource(R.drawable.bg_round_purple_home_small)
            }

            // 事件
            itemView.setOnClickListener {
                onItemClickListener?.onItemListener(index)
            }
        }

    }
}
