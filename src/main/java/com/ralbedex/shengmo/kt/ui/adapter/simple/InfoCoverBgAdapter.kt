/*
 * Shows six cover-background rows and reports which one was tapped.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class InfoCoverBgAdapter(context: Context) : SimpleRecyclerAdapter<String>(context, ArrayList()) {
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    override fun itemView(): Int = R.layout.app_item_info_cover_bg

    override fun createItemHolder(itemView: View): SimpleHolder = CoverHolder(itemView)

    /**
     * The count is always six, whatever the list holds, so positions run from 0 to 5 even though
     * the list starts empty.
     */
    override fun getItemCount(): Int {
        return 6
    }

    inner class CoverHolder(itemView: View) : SimpleHolder(itemView) {
        override fun display(index: Int) {
            // Nothing else is bound; a tap passes the position to the listener and is ignored
            // while no listener is set.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }
}
