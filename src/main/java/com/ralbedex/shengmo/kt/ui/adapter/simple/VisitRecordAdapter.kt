/*
 * Shows VisitRecordItem entries as rows from app_item_visit_record. The adapter hands
 * SimpleRecyclerAdapter the layout id and a factory for VisitRecordHolder, which writes each
 * record's v_date and visit count into two text views.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.VisitRecordItem

class VisitRecordAdapter(context: Context,dataList: List<VisitRecordItem>) : SimpleRecyclerAdapter<VisitRecordItem>(context, dataList) {

    override fun createItemHolder(itemView: View): SimpleRecyclerAdapter.SimpleHolder {
        return VisitRecordHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_visit_record
    }

    inner class VisitRecordHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView){

        private val tvDate:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_date)
        }

        private val tvNum:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_num)
        }

        override fun display(index: Int) {
            val item = dataList[index]
            tvDate.text = item.v_date
            // The label is a hard-coded Chinese literal joined to nums, not a string resource
            // fetched with getResourceString.
            tvNum.text = "访问数："+item.nums
        }
    }
}
