/*
 * Renders each comparison group as a title row with its own nested vertical list of _child
 * entries, drawn by VipComparisonItemAdapter. A bottom spacer is shown only under the final group.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.VipComparisonData
import com.ralbedex.shengmo.kt.util.showWith

class VipComparisonAdapter(
        context: Context,
        dataList: List<VipComparisonData>
) : SimpleRecyclerAdapter<VipComparisonData>(context, dataList) {
    override fun itemView(): Int {
        return R.layout.app_item_vip_comparison_title
    }

    override fun createItemHolder(itemView: View) = VipComparisonHolder(itemView)

    inner class VipComparisonHolder(itemView: View) : SimpleHolder(itemView) {
        val llTitle by lazy { itemView.findViewById<View>(R.id.ll_title) }
        val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        val rvList by lazy { itemView.findViewById<RecyclerView>(R.id.rv_list) }
        val viewBottom by lazy { itemView.findViewById<View>(R.id.view_bottom) }

        override fun display(index: Int) {
            val data = dataList[index]
            tvTitle.text = data.title
            rvList.run {
                // A new adapter and layout manager are built on every bind, so a recycled holder
                // always shows the current group's children.
                adapter = VipComparisonItemAdapter(context, data._child)
                layoutManager = LinearLayoutManager(context)
            }
            // bottom spacer only after the last item
            viewBottom.showWith(index == dataList.size - 1)
        }
    }
}
