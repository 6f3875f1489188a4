/*
 * Lists update-log entries as rows showing the version label and update time, and opens a detail
 * screen for the tapped entry. The holder reads the entry from dataList at the index it is given.
 * The adapter supplies the row layout and creates this holder for each row.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UpdateLogItem
import com.ralbedex.shengmo.kt.ui.activity.about.UpdateLogInfoActivity

/**
 * 版本更新日志adapter
 */
class UpdateLogAdapter(context: Context, dataList: MutableList<UpdateLogItem>) : SimpleRecyclerAdapter<UpdateLogItem>(context, dataList) {

    inner class UpdateLogHolder(itemView: View) : SimpleHolder(itemView){
        internal val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_time) }

        override fun display(index: Int) {
            val item = dataList[index]
            tvName.text = "版本 ${item.android_version}"
            tvTitle.text = "更新时间：${item.addtime}"

            itemView.setOnClickListener {
                // The title passed on is the label as displayed, with the "版本" prefix, read at tap
                // time. Each bind replaces the row's single click listener, so a recycled row
                // opens its current entry.
                UpdateLogInfoActivity.start(context, tvName.text.toString(), item.log_describe)
            }
        }
    }

    override fun createItemHolder(itemView: View): SimpleHolder = UpdateLogHolder(itemView)

    override fun itemView() = R.layout.app_item_update_log

}
