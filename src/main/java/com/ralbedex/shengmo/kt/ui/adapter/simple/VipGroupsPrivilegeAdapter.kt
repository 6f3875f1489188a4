/*
 * Lists privilege groups, one row per group, with the group title above a nested two-column grid.
 * That grid is filled from the group's _child items through VipPrivilegeAdapter2. Each bind
 * rebuilds the inner adapter, layout manager and spacing, so a recycled row shows only the current
 * group.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.bean.NormalGroupsPrivilegeItem
import com.ralbedex.shengmo.kt.util.clearAllItemDecorations
import com.ralbedex.shengmo.kt.util.getDp

/**
 * 按分组显示权益：每组一个标题和两列的子权益网格
 */
class VipGroupsPrivilegeAdapter(
    context: Context,
    dataList: MutableList<NormalGroupsPrivilegeItem>
) : SimpleRecyclerAdapter<NormalGroupsPrivilegeItem>(context, dataList) {

    override fun itemView() = R.layout.app_item_vip_groups_privilege

    override fun createItemHolder(itemView: View): SimpleHolder = VipPrivilegeHolder(itemView)

    inner class VipPrivilegeHolder(itemView: View) : SimpleHolder(itemView) {
        private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        private val rvChild by lazy { itemView.findViewById<RecyclerView>(R.id.rv_item_child) }

        override fun display(index: Int) {
            val item = dataList[index]
            tvName.text = item.title

            // A fresh child adapter is made on every bind rather than reused, so no child data
            // carries over from the row's previous group.
            val adapter = VipPrivilegeAdapter2(context, item._child)
            rvChild.adapter = adapter
            rvChild.layoutManager = GridLayoutManager(context, 2)
            // display runs again each time a holder is rebound, and addItemDecoration appends.
            // Clearing first keeps the grid spacing from stacking up on every rebind.
            rvChild.clearAllItemDecorations()
            rvChild.addItemDecoration(GridItemDecoration(10.getDp()))
        }
    }
}
