/*
 * Binds each EarlyUnblockingData entry to a list row showing its content, along and time texts,
 * and opens that entry's user page when the row is tapped. The base SimpleRecyclerAdapter gets the
 * row layout from itemView() and a holder from createItemHolder(), and the holder's display(index)
 * reads the entry at that position from dataList.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.EarlyUnblockingData

class EarlyUnblockingAdapter(context: Context, dataList: ArrayList<EarlyUnblockingData>)
    : SimpleRecyclerAdapter<EarlyUnblockingData>(context, dataList) {

    override fun createItemHolder(itemView: View): SimpleHolder {
        return EarlyUnblockingHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_early_unblocking
    }

    inner class EarlyUnblockingHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Each view is looked up only on first use in display and then reused for every later bind
         * of this holder.
         */
        private val tvContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }
        private val tvAlong: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_along) }
        private val tvTime: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }

        override fun display(index: Int) {
            val data = dataList[index]
            tvContent.text = data.content
            tvAlong.text = data.along
            tvTime.text = data.time
            // The listener is set again on every bind, so a recycled row opens the user of the
            // entry it now shows.
            itemView.setOnClickListener {
                UserInfoActivity.start(context, data.uid)
            }
        }

    }

}
