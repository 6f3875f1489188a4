/*
 * Binds review-category rows, each showing a name and a count badge. Tapping a row forwards its
 * index to the base adapter's simpleClickListener, and a null listener makes the tap a no-op.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineItem
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.kt.util.showWith

/**
 * 介绍：审核项列表适配器
 */
class ExamineItemAdapter(
  context: Context,
  dataList: MutableList<ExamineItem>,
) : SimpleRecyclerAdapter<ExamineItem>(context, dataList) {

  override fun createItemHolder(itemView: View): SimpleHolder = ExamineItemHolder(itemView)
  override fun itemView() = R.layout.app_item_examine_item

  inner class ExamineItemHolder(itemView: View) : SimpleHolder(itemView) {
    val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
    val tvNum by lazy { itemView.findViewById<TextView>(R.id.tv_num) }

    override fun display(index: Int) {
      val item = dataList[index]

      tvName.text = item.name
      tvNum.text = item.num
      // Badge visibility follows isNotEmptyNum on the raw num text.
      tvNum.showWith(item.num.isNotEmptyNum())
      // Numeric counts above 999 are capped, so "1500" shows "999+". Text that toIntOrNull cannot
      // parse keeps its raw value.
      item.num.toIntOrNull()?.let { if (it > 999) tvNum.text = "999+" }

      itemView.setOnClickListener { simpleClickListener?.onItemListener(index) }
    }

  }

}
