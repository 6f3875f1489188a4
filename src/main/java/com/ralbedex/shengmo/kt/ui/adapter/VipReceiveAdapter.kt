/*
 * Binds each received-VIP record to a two-line row on the shared app_item_normal_detailed layout.
 * The record's content goes in the name line and its addtime in the time line.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.Frag_VipGmDataBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter

/** The VIP received (given by others or by the system): what and when. */
class VipReceiveAdapter(context: Context, dataList: List<Frag_VipGmDataBean.DataBean>) :
    SimpleRecyclerAdapter<Frag_VipGmDataBean.DataBean>(context, dataList) {

    override fun itemView(): Int = R.layout.app_item_normal_detailed

    override fun createItemHolder(itemView: View): SimpleHolder = ReceiveHolder(itemView)

    inner class ReceiveHolder(itemView: View) : SimpleHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_item_name)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_item_time)

        // Both texts are shown as the bean holds them, with no formatting.
        override fun display(index: Int) {
            tvName.text = dataList[index].content
            tvTime.text = dataList[index].addtime
        }
    }
}
