/*
 * Fills record rows through SimpleRecyclerAdapter with an anonymous holder; the rows are display
 * only, with no listener and no per-row state.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LotteryDrawRecordBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter

/**
 * The lines of the draw and exchange records: what was won or exchanged, and when.
 */
class LotteryDrawRecordAdapter(context: Context, list: List<LotteryDrawRecordBean.DataBean>) :
    SimpleRecyclerAdapter<LotteryDrawRecordBean.DataBean>(context, list) {

    override fun itemView(): Int = R.layout.app_item_lottery_draw_record

    /**
     * One anonymous holder is made per created view, and its two TextViews are looked up once here
     * and reused on every display.
     */
    override fun createItemHolder(itemView: View): SimpleHolder = object : SimpleHolder(itemView) {
        private val tvInfo = itemView.findViewById<TextView>(R.id.tv_item_lottery_draw_record_info)
        private val tvTime = itemView.findViewById<TextView>(R.id.tv_item_lottery_draw_record_time)

        // content and addtime are shown exactly as the bean holds them, with no formatting.
        override fun display(index: Int) {
            tvInfo.text = dataList[index].content
            tvTime.text = dataList[index].addtime
        }
    }
}
