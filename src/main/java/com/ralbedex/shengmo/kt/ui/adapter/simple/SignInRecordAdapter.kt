/*
 * Renders daily sign-in records in a RecyclerView on top of SimpleRecyclerAdapter. The base class
 * inflates the sign-in row layout, and this holder copies the date, count and text of the record
 * at each bound position into three TextViews.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.DailySignRecordItem

class SignInRecordAdapter(context: Context, dataList: List<DailySignRecordItem>) :
    SimpleRecyclerAdapter<DailySignRecordItem>(context, dataList) {

    override fun createItemHolder(itemView: View): SimpleHolder =
        RecordAdapter(itemView)

    override fun itemView(): Int = R.layout.app_item_sign_in_record

    /**
     * This is a row holder. It is inner so that display can read the enclosing adapter's dataList.
     */
    inner class RecordAdapter(itemView: View) : SimpleHolder(itemView) {
        private val tvDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_date) }
        private val tvNum: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_num) }
        private val tvInfo: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_info) }

        /**
         * Rebinding overwrites all three fields, so a recycled row shows no text left from its
         * previous record.
         */
        override fun display(index: Int) {
            val item = dataList[index]
            tvDate.text = item.date
            tvNum.text = item.sign_num
            tvInfo.text = item.sign_text
        }

    }
}
