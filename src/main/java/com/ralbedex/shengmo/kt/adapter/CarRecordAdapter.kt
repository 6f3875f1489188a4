/*
 * Shows effect purchase and use records through SimpleRecyclerAdapter. itemView supplies the
 * layout, createItemHolder supplies a RecordHolder, and display receives a row index into
 * dataList, the list handed to the base adapter.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.CarRecordModel
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter

/** The effect purchases and uses (明细): what happened and when. */
class CarRecordAdapter(context: Context, dataList: List<CarRecordModel.DataBean>) :
    SimpleRecyclerAdapter<CarRecordModel.DataBean>(context, dataList) {

    override fun itemView(): Int = R.layout.app_item_normal_detailed

    override fun createItemHolder(itemView: View): SimpleHolder = RecordHolder(itemView)

    inner class RecordHolder(itemView: View) : SimpleHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_item_name)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_item_time)

        // content and addtime are set exactly as the bean holds them, with no formatting; the rows
        // have no click handling.
        override fun display(index: Int) {
            tvName.text = dataList[index].content
            tvTime.text = dataList[index].addtime
        }
    }
}
