/*
 * Shows a list of star options in which exactly one row, the one at chooseIndex, is drawn
 * highlighted. Each bind sets the label and the blue or black background from chooseIndex. A tap
 * on another row moves the selection, re-binds the two affected rows and reports the new index to
 * the listener.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LuckyFrameGoodsItem
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class LuckyStarGoodsAdapter(context: Context, dataList: List<LuckyFrameGoodsItem>): SimpleRecyclerAdapter<LuckyFrameGoodsItem>(context, dataList) {

    /**
     * Position of the highlighted row; it starts at the first item and is read by every display
     * call, so changing it without notifying rows leaves stale backgrounds.
     */
    var chooseIndex = 0

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun createItemHolder(itemView: View): SimpleHolder = LuckyStarGoodsHolder(itemView)

    override fun itemView(): Int = R.layout.app_item_lucky_star

    inner class LuckyStarGoodsHolder(itemView: View): SimpleHolder(itemView) {

        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }

        override fun display(index: Int) {
            tvName.text = dataList[index].star_str
            if (index != chooseIndex) {
                tvName.setBackgroundResource(R.drawable.bg_round_title_black_big)
            } else {
                tvName.setBackgroundResource(R.drawable.bg_round_blue)
            }
            tvName.setOnClickListener {
                // Only react when a different item is picked; refresh the old and new selection
                if (index != chooseIndex) {
                    // The old position must be saved before chooseIndex is overwritten; for
                    // example, going from 0 to 3 re-binds row 0 (now black) and row 3 (now blue),
                    // with no full refresh.
                    val oldIndex = chooseIndex
                    chooseIndex = index
                    notifyItemChanged(oldIndex)
                    notifyItemChanged(chooseIndex)
                    // The listener is only told after the state and rows are updated, so it sees
                    // the new chooseIndex.
                    onSimpleItemListener?.onItemListener(index)
                }
            }
        }
    }

}
