/*
 * Shows NobleRecordItem entries as rows. The adapter supplies the row layout and a
 * NobleRecordHolder for each inflated view, and the holder's display fills three text fields from
 * the dataList entry at the given index.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.NobleRecordItem

class NobleRecordAdapter(
    context: Context,
    dataList: List<NobleRecordItem>
) : SimpleRecyclerAdapter<NobleRecordItem>(context, dataList) {

    override fun createItemHolder(itemView: View): SimpleHolder {
        return NobleRecordHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_stamp_statistical
    }

    inner class NobleRecordHolder(itemView: View) : SimpleHolder(itemView) {

        /**
         * Each view is looked up with findViewById only on first access and then kept, so a reused
         * holder skips the lookup.
         */
        val tvItemInfo: TextView
                by lazy { itemView.findViewById<TextView>(R.id.tv_item_stamp_statistical_info) }

        val tvItemTime: TextView
                by lazy { itemView.findViewById<TextView>(R.id.tv_item_stamp_statistical_time) }

        val tvItemResult: TextView
                by lazy { itemView.findViewById<TextView>(R.id.tv_item_stamp_statistical_result) }

        override fun display(index: Int) {
            val item = dataList[index]
            tvItemTime.text = item.date
            tvItemResult.text = item.name
            // The fixed label comes before the value, so an allbeans of 120 shows the label
            // followed by 120.
            tvItemInfo.text = "本月贵族值：${item.allbeans}"
        }
    }
}
