/*
 * Shows a fixed row of six cover slots filled in order from the URL list, and lets the slots be
 * reordered. The base adapter inflates the layout and asks createItemHolder for a CoverHolder,
 * whose display draws one slot. A slot with a URL loads that picture, a slot past the end of the
 * list stays transparent, and the URL equal to mSelectUrl shows the "use" label. moveItem rewrites
 * coverList before notifying the RecyclerView, so the next bind reads the new order.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.OnSimpleItemViewListener

class InfoCoverItemAdapter(context: Context, val coverList: ArrayList<String>) :
    SimpleRecyclerAdapter<String>(context, coverList) {

    override fun itemView() = R.layout.app_item_info_cover

    /**
     * Always six slots, whatever the list length; display fills the slots past the end of the list
     * with a transparent placeholder.
     */
    override fun getItemCount(): Int {
        return 6
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return CoverHolder(itemView)
    }
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    @JvmField var onSimpleItemViewListener: OnSimpleItemViewListener? = null
    fun setOnSimpleItemViewListener(onSimpleItemViewListener: OnSimpleItemViewListener?) {
        this.onSimpleItemViewListener = onSimpleItemViewListener
    }
    /**
     * Marks the chosen cover; only a non-empty exact match in the list shows the label.
     */
    var mSelectUrl: String = ""


    /**
     * 滚动顺序更换
     * fromPosition 滑动起始位置
     * toPosition 滑动终点位置
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // The loops shift every item between the two positions one step toward fromPosition, then
        // the saved item lands at toPosition. For example, [a,b,c,d] moved from 0 to 2 gives
        // [b,c,a,d], and moved from 3 to 1 gives [a,d,b,c]. Equal positions run neither loop, and
        // both positions must be valid indexes.
        val movedItem = coverList[fromPosition]
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                coverList[i] = coverList[i + 1]
            }
        } else if (fromPosition >= toPosition + 1) {
            for (i in fromPosition downTo toPosition + 1) {
                coverList[i] = coverList[i - 1]
            }
        }
        coverList[toPosition] = movedItem
        notifyItemMoved(fromPosition, toPosition)
    }

    inner class CoverHolder(itemView: View) : SimpleHolder(itemView) {

        private val ivCover by lazy { itemView.findViewById<ImageView>(R.id.iv_cover) }
        private val tvUse by lazy { itemView.findViewById<TextView>(R.id.tv_use) }

        override fun display(index: Int) {

            // Hidden first because holders are reused; only the selected URL turns it back on.
            tvUse.showWith(false)
            if (index >= dataList.size){
                ivCover.setImageResource(R.color.transparent)
            }else{
                ivCover.loadUrlPic(coverList[index] )
                if (coverList[index]==mSelectUrl && coverList[index].isNotEmpty()){
                    tvUse.showWith(true)
                }
            }

            // The listener receives the whole row view rather than the index.
            itemView.setOnClickListener {
                onSimpleItemViewListener?.onItemListener(itemView)
            }
        }

    }


}
