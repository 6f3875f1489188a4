/*
 * Shows visit records in a RecyclerView, one row per item, through the shared base adapter: this
 * class supplies the row layout and a holder that fills in each record's date and a labelled
 * count.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.VisitRecordItem

class ShowUserRecordAdapter(context: Context, dataList: List<VisitRecordItem>) :
    SimpleRecyclerAdapter<VisitRecordItem>(context, dataList) {

    override fun createItemHolder(itemView: View): SimpleHolder =
        VisitRecordHolder(itemView)

    override fun itemView(): Int = R.layout.app_item_visit_record

    inner class VisitRecordHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Each view is looked up once, on first use in display, and then reused whenever this
         * holder is rebound.
         */
        private val tvDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }
        private val tvNum: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_num) }

        override fun display(index: Int) {
            // Reads the enclosing adapter's list, so the index must be a bound position below
            // getItemCount().
            val item = dataList[index]
            tvDate.text = item.v_date
            tvNum.text = "曝光数：${item.nums}"
        }

    }
}
