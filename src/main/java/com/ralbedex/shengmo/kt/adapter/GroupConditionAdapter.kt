/*
 * Lists the conditions for creating a group as tappable rows, each showing its text and, when
 * tapped, opening the screen its type code selects. The two overrides give SimpleRecyclerAdapter
 * the row layout and holder, and each holder's display reads its item from dataList by position.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.kt.bean.GroupCreateConditionItem
import com.ralbedex.shengmo.kt.ui.activity.UseMobileActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter

class GroupConditionAdapter(
    context: Context,
    dataList: List<GroupCreateConditionItem>
) : SimpleRecyclerAdapter<GroupCreateConditionItem>(context, dataList) {

    override fun itemView(): Int = R.layout.app_item_group_condition

    override fun createItemHolder(itemView: View): SimpleHolder = GroupConditionHolder(itemView)

    inner class GroupConditionHolder(itemView: View) : SimpleHolder(itemView) {
        // Looked up once per holder on first access, then reused on every rebind.
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

        override fun display(index: Int) {
            val item = dataList[index]
            tvName.text = item.text
            // The listener is replaced on every bind, so a recycled row always acts on its current
            // item; a type not listed, such as 1 or 2, makes the tap do nothing.
            itemView.setOnClickListener {
                when (item.type) {
                    0 -> UseMobileActivity.start(context)
                    3 -> MyAuthActivity.start(context, 2)
                    4 -> VipMemberCenterActivity.start(context, 0)
                    5 -> VipMemberCenterActivity.start(context, 1)
                    6 -> VipMemberCenterActivity.start(context, 2)
                    7 -> BannerWebActivity.start(context, item.path, item.text)
                }
            }
        }
    }
}
