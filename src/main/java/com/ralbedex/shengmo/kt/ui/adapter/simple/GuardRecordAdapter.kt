/*
 * Shows guard log entries in a RecyclerView through the shared statistics row layout, filling each
 * row's time and info text and blanking its result column.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GuardLogItem

class GuardRecordAdapter(context: Context, dataList: List<GuardLogItem>) :
    SimpleRecyclerAdapter<GuardLogItem>(context, dataList) {

    override fun itemView(): Int = R.layout.app_item_stamp_statistical

    override fun createItemHolder(itemView: View): SimpleHolder = NobleRecordHolder(itemView)

    inner class NobleRecordHolder(itemView: View) : SimpleHolder(itemView) {

        // Each view is looked up on first access and then cached for the holder, so findViewById
        // runs once per holder.
        val tvItemInfo: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_stamp_statistical_info) }
        val tvItemTime: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_stamp_statistical_time) }
        val tvItemResult: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_stamp_statistical_result) }

        override fun display(index: Int) {
            val bean = dataList[index]
            tvItemTime.text = bean.addtime
            // The layout's result column is set to empty on every bind, since guard entries fill
            // only time and info.
            tvItemResult.text = ""
            tvItemInfo.text = bean.text
        }
    }
}
