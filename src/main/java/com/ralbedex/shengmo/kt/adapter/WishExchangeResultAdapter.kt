/*
 * Shows the results of a chip exchange as RecyclerView rows, each with an icon, the item name, its
 * bean value and a count. Rows are inflated from app_item_lottery_draw_result, and the holder
 * resolves its four views once. display then fills them from resultList at the bound position,
 * loading the picture through Glide with the adapter's context.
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
import com.ralbedex.shengmo.kt.bean.ChipExchangeResultMultipleItem
import com.bumptech.glide.Glide

class WishExchangeResultAdapter(val context: Context, private val resultList: List<ChipExchangeResultMultipleItem>) :
        RecyclerView.Adapter<WishExchangeResultAdapter.LotteryResultHolder>(){

    inner class LotteryResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivItemIcon : ImageView = itemView.findViewById(R.id.iv_item_lottery_draw_icon)
        private val tvItemName : TextView = itemView.findViewById(R.id.tv_item_lottery_draw_name)
        private val tvItemBean : TextView = itemView.findViewById(R.id.tv_item_lottery_draw_bean)
        private val tvItemCount : TextView = itemView.findViewById(R.id.tv_item_lottery_draw_count)

        fun display(index : Int) {
            val resultItem = resultList[index]
            // The icon is requested again on every bind, so a recycled row shows the picture for
            // its new position.
            Glide.with(context).load(resultItem.obj_pic).into(ivItemIcon)
            tvItemName.text = resultItem.obj_name
            // The fixed suffix is joined straight onto obj_beans with no separator, so a value of
            // "20" shows as "20" followed by the suffix.
            tvItemBean.text = resultItem.obj_beans + "魔豆"
            // A count of exactly "1" leaves the field blank, so only larger counts are shown: num
            // "3" shows "3", and num "1" shows nothing.
            tvItemCount.text = if (resultItem.num == "1") "" else resultItem.num.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LotteryResultHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.app_item_lottery_draw_result, parent, false)
        return LotteryResultHolder(v)
    }

    override fun onBindViewHolder(holder: LotteryResultHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount() = resultList.size
}
