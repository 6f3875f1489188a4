/*
 * Shows red-bag gift records in a recycler view, one row per item with its content and add time.
 * The base adapter supplies the row layout and holder. Tapping a row passes its position to an
 * optional listener that the caller sets.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.LiveRedBagGiftRecordItem
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class LiveGiftRedBagRecordAdapter(
    context: Context,
    dataList: List<LiveRedBagGiftRecordItem>,
) : SimpleRecyclerAdapter<LiveRedBagGiftRecordItem>(context, dataList) {

    override fun itemView(): Int {
        return R.layout.app_item_live_gift_red_bag_record
    }

    /**
     * The listener can be assigned directly or through the setter; while it is null, row taps do
     * nothing.
     */
    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    override fun createItemHolder(
        itemView: View
    ): SimpleHolder {
        return LiveGiftRedBagRecordHolder(itemView)
    }

    inner class LiveGiftRedBagRecordHolder(itemView: View) : SimpleHolder(itemView) {

        val tvName : TextView by lazy{ itemView.findViewById<TextView>(R.id.tv_item_name) }
        val tvTime : TextView by lazy{ itemView.findViewById<TextView>(R.id.tv_item_time) }

        override fun display(index: Int) {
            val item = dataList[index]

            tvName.text = item.content
            tvTime.text = item.addtime

            // The index reported is the one captured when this row was last bound.
            itemView.setOnClickListener {
                (simpleItemListener)?.onItemListener(index)
            }
        }

    }

}
