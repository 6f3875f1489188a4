/*
 * Lists wish chip records in a RecyclerView, each row showing a record's text and its formatted
 * add time. The holder finds both TextViews once, when it is created, and each bind fills them
 * from the record at the given position in recordList. getItemCount limits positions to the list
 * size.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.WishChipRecordItem

class WishChipRecordAdapter(val context: Context, private val recordList: ArrayList<WishChipRecordItem>) :
        RecyclerView.Adapter<WishChipRecordAdapter.RecordHolder>(){

    inner class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up as soon as the holder is built, so the inflated layout must
         * contain these ids.
         */
        var tvItemInfo : TextView = itemView.findViewById(R.id.tv_item_lottery_draw_record_info)
        var tvItemTime : TextView = itemView.findViewById(R.id.tv_item_lottery_draw_record_time)

        fun display(index : Int) {
            val recordItem = recordList[index]
            tvItemInfo.text = recordItem.text
            // The formatted time is shown exactly as the record stores it.
            tvItemTime.text = recordItem.addtime_format
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecordHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.app_item_lottery_draw_record, parent, false)
        return RecordHolder(v)
    }

    override fun onBindViewHolder(holder: RecordHolder?, position: Int) {
        // With a null holder, nothing is bound.
        holder?.display(position)
    }

    override fun getItemCount() = recordList.size
}
