/*
 * Shows a row of text tabs in which one position is highlighted, and moves the highlight when a
 * tab is tapped. Tapping calls select, which redraws the old and new rows and then reports both
 * indexes to the optional listeners.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class AdvantageTabAdapter(context: Context, dataList: List<String>):SimpleRecyclerAdapter<String>(context, dataList) {
	/**
	 * Position of the highlighted tab, starting at 0. Assigning it directly redraws nothing;
	 * select does the redraw.
	 */
	var currentIndex = 0
	@JvmField var tabChooseItemListener: OnSimpleItemListener? = null
	fun setTabChooseItemListener(tabChooseItemListener: OnSimpleItemListener?) {
	    this.tabChooseItemListener = tabChooseItemListener
	}
	var tabUnChooseItemListener: OnSimpleItemListener? = null

	override fun itemView(): Int = R.layout.app_item_advantage_tab

	override fun createItemHolder(itemView: View): SimpleHolder = AdvantageTabHolder(itemView)

	inner class AdvantageTabHolder(itemView: View) : SimpleHolder(itemView) {
		private val tvItem by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

		override fun display(index: Int) {
			tvItem.text = dataList[index]
			// The row matching currentIndex gets the filled background with white text, and every
			// other row is transparent with gray text.
			if (currentIndex == index) {
				tvItem.setBackgroundResource(R.drawable.bg_round_ink_gray)
				tvItem.setTextColor(context.resources.getColor(R.color.white))
			} else {
				tvItem.setBackgroundResource(R.color.transparent)
				tvItem.setTextColor(context.resources.getColor(R.color.normalGray))
			}

			tvItem.setOnClickListener {
				select(index)
			}
		}
	}

	fun select(index: Int) {
		// Tapping the tab that is already selected fires no listener.
		if (index == currentIndex) return

		val oldIndex = currentIndex
		currentIndex = index
		// 刷新view
		notifyItemChanged(currentIndex)
		// Both rows are rebound, so the old tab loses its highlight, for example when moving from
		// 2 to 5.
		notifyItemChanged(oldIndex)

		// The choose listener receives the new index and the unchoose listener receives the old
		// one.
		tabChooseItemListener?.onItemListener(currentIndex)
		tabUnChooseItemListener?.onItemListener(oldIndex)
	}
}
