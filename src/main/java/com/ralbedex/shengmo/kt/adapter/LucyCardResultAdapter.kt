/*
 * Shows the results of a lottery draw, one row per Int prize type in resultList. Each row picks
 * its icon from a fixed table keyed by the type, values 1 to 6, and gets a name label only for
 * types 5 and 6. The bean and count fields are blanked on every bind. The adapter only reads
 * resultList and never changes it, so the row count always equals the list size.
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

/**
 * 幸运大抽奖结果适配
 */
class LucyCardResultAdapter(val context: Context, private val resultList: List<Int>) :
    RecyclerView.Adapter<LucyCardResultAdapter.LotteryResultHolder>() {
    inner class LotteryResultHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val ivItemIcon: ImageView = itemView.findViewById(R.id.iv_item_lottery_draw_icon)
        private val tvItemName: TextView = itemView.findViewById(R.id.tv_item_lottery_draw_name)
        private val tvItemBean: TextView = itemView.findViewById(R.id.tv_item_lottery_draw_bean)
        private val tvItemCount: TextView = itemView.findViewById(R.id.tv_item_lottery_draw_count)
        fun display(index: Int){
            val prizeType = resultList.get(index)
            when (prizeType) {
                1 -> ivItemIcon.setImageResource(R.mipmap.presentnew10)
                2 -> ivItemIcon.setImageResource(R.mipmap.presentnew11)
                3 -> ivItemIcon.setImageResource(R.mipmap.presentnew12)
                4 -> ivItemIcon.setImageResource(R.mipmap.presentnew13)
                5 -> ivItemIcon.setImageResource(R.mipmap.presentnew16)
                6 -> ivItemIcon.setImageResource(R.drawable.ic_live_level_anchor)
            }
            // Every other type, including 1 to 4, gets no name, so for those prizes only the icon
            // tells them apart.
            val prizeName = when (prizeType) {
                5 -> {"幸运"}
                6 -> {"钻石"}
                else -> ""
            }
            tvItemName.text = prizeName
            // Both fields are reset on each bind so a recycled row does not keep text left over
            // from an earlier result.
            tvItemBean.text = ""
            tvItemCount.text = ""
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LotteryResultHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_lottery_draw_result,parent,false)
        return LotteryResultHolder(view)
    }

    override fun onBindViewHolder(holder: LotteryResultHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return resultList.size
    }
}
