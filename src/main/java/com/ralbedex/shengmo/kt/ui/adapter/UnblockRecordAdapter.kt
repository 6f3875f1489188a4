/*
 * A RecyclerView adapter that shows one row per unblock record in sealList. Each row inflates
 * app_item_unblock_record, and its holder finds its four TextViews once, then fills them from the
 * record at the bound position. getItemCount and display both read sealList directly.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.UnblockRecordItem

class UnblockRecordAdapter(var context: Context, var sealList: List<UnblockRecordItem>) : RecyclerView.Adapter<UnblockRecordAdapter.LiveSealHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LiveSealHolder {
        // Passing parent with attachToRoot false applies the parent's layout params but lets
        // RecyclerView attach the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_unblock_record, parent, false)
        return LiveSealHolder(view)
    }

    override fun getItemCount(): Int {
        return sealList.size
    }

    override fun onBindViewHolder(holder: LiveSealHolder?, position: Int) {
        // The holder parameter is nullable in this signature, so a null holder is skipped.
        holder?.display(position)
    }

    /**
     * Declared inner so that display can read the adapter's sealList.
     */
    inner class LiveSealHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvItemInfo: TextView = itemView.findViewById(R.id.tv_item_live_seal_info)
        var tvItemTime: TextView = itemView.findViewById(R.id.tv_item_live_seal_time)
        var tvUnblockInfo: TextView = itemView.findViewById(R.id.tv_item_live_unblock_info)

        var tvUnblockTime: TextView = itemView.findViewById(R.id.tv_item_live_unblock_time)

        fun display(index: Int) {
            val liveSealBean = sealList[index]
            tvItemInfo.text = "解封${liveSealBean.type_str}"
            tvItemTime.text = "封禁:${liveSealBean.addtime_str}"
            // The price is shown as-is, without a prefix label like the other fields.
            tvUnblockInfo.text = liveSealBean.deblock_price
            tvUnblockTime.text = "解封:${liveSealBean.deblock_time_str}"
        }
    }
}
