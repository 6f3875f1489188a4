/*
 * Binds each VipComparisonData group as a titled section. The holder sets the title and fills an
 * inner RecyclerView with the group's _child entries through VipComparisonItemAdapter2, and shows
 * a bottom divider only after the final group.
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

class VipComparisonAdapter2(context: Context, dataList: List<VipComparisonData>)
    : SimpleRecyclerAdapter<VipComparisonData>(context, dataList) {

    override fun itemView(): Int = R.layout.app_item_vip_comparison_title

    override fun createItemHolder(itemView: View): SimpleHolder {
        return VipComparisonHolder(itemView)
    }

    inner class VipComparisonHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Views are looked up lazily on first access and then cached for the holder's lifetime.
         */
        val llTitle by lazy { itemView.findViewById<View>(R.id.ll_title) }
        val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        val rvList by lazy { itemView.findViewById<RecyclerView>(R.id.rv_list) }
        val viewBottom by lazy { itemView.findViewById<View>(R.id.view_bottom) }

        override fun display(index: Int) {
            val data = dataList[index]
            tvTitle.text = data.title
            // A fresh nested adapter and layout manager are built on every bind, so a recycled
            // holder never keeps the previous group's rows.
            rvList.adapter = VipComparisonItemAdapter2(rvList.context, data._child)
            rvList.layoutManager = LinearLayoutManager(rvList.context)

            // Bottom divider only on the last group
            viewBottom.showWith(index == dataList.size - 1)
        }

    }

}
