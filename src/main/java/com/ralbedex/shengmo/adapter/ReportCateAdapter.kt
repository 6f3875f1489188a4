/*
 * Shows text categories as a single-choice list: each row binds its string and a selected or
 * unselected check box by comparing its position with currentIndex. Tapping another row moves
 * currentIndex, rebinds both rows and reports the new position to the click listener.
 */
package com.ralbedex.shengmo.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter

class ReportCateAdapter(context: Context, data: MutableList<String>) :
    SimpleRecyclerAdapter<String>(context, data) {

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    var currentIndex = 0

    override fun createItemHolder(itemView: View): SimpleHolder {
        return CateAdapter(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_report_cate
    }

    inner class CateAdapter(itemView: View) : SimpleHolder(itemView) {

        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val ivState by lazy { itemView.findViewById<ImageView>(R.id.iv_state) }

        override fun display(index: Int) {
            tvName.text = dataList[index]
            if (index == currentIndex) {
                ivState.setImageResource(R.drawable.check_box_selected)
            } else {
                ivState.setImageResource(R.drawable.check_box_unselected)
            }

            itemView.setOnClickListener {
                if (index != currentIndex) {
                    val oldIndex = currentIndex
                    currentIndex = index
                    // Rebinding the old row clears its check box; without it two rows would look
                    // selected.
                    notifyItemChanged(oldIndex)
                    notifyItemChanged(currentIndex)
                    simpleClickListener?.onItemListener(index)
                }
            }
        }
    }
}
