/*
 * Shows reward options as a single-choice list. Each row binds an item's beans and desc text, and
 * draws a chosen or normal border depending on whether its position equals mChooseIndex. Tapping a
 * row moves the choice and calls notifyItemChanged on the old and new rows so both borders are
 * rebound, then tells the listener. clearChoose lets the caller drop the choice without a tap.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.RewardGroupItem
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class RewardGroupAdapter(context: Context, dataList: List<RewardGroupItem>) : SimpleRecyclerAdapter<RewardGroupItem>(context, dataList) {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    /**
     * Position of the chosen row, or -1 when none is chosen; display compares each row's position
     * against it to pick the border.
     */
    var mChooseIndex = -1

    override fun itemView(): Int {
        return R.layout.app_item_reward_group
    }


    override fun createItemHolder(itemView: View): SimpleHolder {
        return AvatarFrameHolder(itemView)
    }

    inner class AvatarFrameHolder(itemView: View) : SimpleHolder(itemView) {

        val tvPrice: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_price) }
        val tvTime: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
        val viewBg: View by lazy { itemView.findViewById<View>(R.id.view_bg) }

        override fun display(index: Int) {
            val item = dataList[index]

            this.tvTime.text = item.beans
            this.tvPrice.text = item.desc

            if (index == mChooseIndex) {
                viewBg.setBackgroundResource(R.drawable.bg_border_goods_choose)
            } else {
                viewBg.setBackgroundResource(R.drawable.bg_border_goods_normal)
            }

            itemView.setOnClickListener {
                // Tapping the already chosen row does nothing and does not call the listener. For
                // example, with row 2 chosen, tapping row 5 sets last to 2 and the choice to 5,
                // then redraws rows 5 and 2.
                if (index != mChooseIndex) {
                    val last = mChooseIndex
                    mChooseIndex = index

                    notifyItemChanged(mChooseIndex)
                    if (last>=0){
                        notifyItemChanged(last)
                    }

                    onSimpleItemListener?.onItemListener(index)
                }
            }

        }
    }


    fun clearChoose() {
        if (mChooseIndex != -1) {
            val last=mChooseIndex
            mChooseIndex = -1
            notifyItemChanged(last)
        }
    }


}
