/*
 * Shows a row of string tabs with at most one selected index, and display draws the selected tab
 * bold in titleBlack and the others in normalGray. A tap on a tab calls select, which redraws the
 * old and new rows and reports the change through the choose and unchoose listeners. Tapping the
 * already selected tab clears the selection only when a close listener is set. clearSelect clears
 * it without any callback.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class AuditTabAdapter(context: Context, dataList: List<String>) :
    SimpleRecyclerAdapter<String>(context, dataList) {
    //选择项
    var currentIndex = 0
    @JvmField var tabChooseItemListener: OnSimpleItemListener? = null
    fun setTabChooseItemListener(tabChooseItemListener: OnSimpleItemListener?) {
        this.tabChooseItemListener = tabChooseItemListener
    }
    var tabCloseItemListener: OnSimpleItemListener? = null
    var tabUnChooseItemListener: OnSimpleItemListener? = null
    override fun itemView(): Int {
        return R.layout.app_item_audit_tab
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return AdvantageTabHolder(itemView)
    }

    /**
     * Example: with currentIndex 2, select(4) redraws row 4, sends 4 to the choose listener,
     * redraws row 2 and sends 2 to the unchoose listener. Calling select(2) again sets
     * currentIndex to -1 and sends 2 to the close listener if one is set; otherwise it changes
     * nothing.
     */
    fun select(index: Int) {
        if (index != currentIndex) {
            val previousIndex = currentIndex
            currentIndex = index
            notifyItemChanged(currentIndex)
            if (tabChooseItemListener != null) tabChooseItemListener!!.onItemListener(currentIndex)
            notifyItemChanged(previousIndex)
            if (tabUnChooseItemListener != null) tabUnChooseItemListener!!.onItemListener(previousIndex)
        } else {
            if (tabCloseItemListener != null) {
                val previousIndex = currentIndex
                currentIndex = -1
                notifyItemChanged(previousIndex)
                tabCloseItemListener?.onItemListener(previousIndex)
            }
        }
    }

    /**
     * No listener is notified here, unlike the close path in select.
     */
    fun clearSelect() {
        val previousIndex = currentIndex
        currentIndex = -1
        notifyItemChanged(previousIndex)
    }

    inner class AdvantageTabHolder(itemView: View) : SimpleHolder(itemView) {
        private val tvItem by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

        override fun display(index: Int) {
            tvItem.text = dataList[index]
            // Both branches set the same transparent background; only text colour and weight mark
            // the selection.
            if (currentIndex == index) {
                tvItem.setBackgroundResource(R.color.transparent)
                tvItem.setTextColor(context.resources.getColor(R.color.titleBlack))
                tvItem.typeface = Typeface.DEFAULT_BOLD
            } else {
                tvItem.setBackgroundResource(R.color.transparent)
                tvItem.setTextColor(context.resources.getColor(R.color.normalGray))
                tvItem.typeface = Typeface.DEFAULT
            }
            // Re-set on every bind so the click uses this row's current index.
            tvItem.setOnClickListener { select(index) }
        }
    }
}
