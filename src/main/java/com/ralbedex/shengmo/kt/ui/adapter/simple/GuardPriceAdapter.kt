/*
 * Binds a list of guard package meals into rows showing a duration label, a bean price and
 * optional discount and description texts, with one row highlighted as chosen. The choice lives in
 * mChooseIndex, which starts at 0 so the first row is highlighted by default. Tapping a different
 * row moves the choice, redraws the old and new rows, then reports the new index to the listener.
 * clearChoose sets the index to -1 so that no row matches it.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GuardPackageMeal
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class GuardPriceAdapter(
        context: Context,
        dataList: List<GuardPackageMeal>
) : SimpleRecyclerAdapter<GuardPackageMeal>(context, dataList) {

    /**
     * Index of the highlighted row; -1 means none is chosen.
     */
    var mChooseIndex = 0
    /**
     * Can be set directly from Java or through the setter below.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun itemView(): Int {
        return R.layout.app_item_guard_price
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return AvatarFrameHolder(itemView)
    }

    inner class AvatarFrameHolder(itemView: View) : SimpleHolder(itemView) {

        val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
        val tvPrice by lazy { itemView.findViewById<TextView>(R.id.tv_price) }
        val viewBg by lazy { itemView.findViewById<View>(R.id.view_bg) }
        val tvDiscount by lazy { itemView.findViewById<TextView>(R.id.tv_discount) }
        val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_info) }

        override fun display(index: Int) {
            val priceBean = dataList[index]
            tvTime.text = priceBean.day_desc
            tvPrice.text = priceBean.beans.toString()
            // Every bind re-evaluates the highlight, so a recycled holder never keeps a stale
            // background.
            if (index == mChooseIndex) {
                viewBg.setBackgroundResource(R.drawable.bg_svip_center_item_choose)
            } else {
                viewBg.setBackgroundResource(R.drawable.bg_vip_center_item_normal)
            }
            itemView.setOnClickListener {
                // Tapping the row that is already chosen does nothing. For example, with row 2
                // chosen, tapping row 5 sets the index to 5, redraws rows 5 and 2, and passes 5 to
                // the listener.
                if (index != mChooseIndex) {
                    val lastIndex = mChooseIndex
                    mChooseIndex = index
                    notifyItemChanged(mChooseIndex)
                    // After clearChoose the previous index is -1, so only the new row is redrawn.
                    if (lastIndex >= 0) {
                        notifyItemChanged(lastIndex)
                    }
                    onSimpleItemListener?.apply {
                        onItemListener(index)
                    }
                }
            }
            // The discount and info views are shown only when their text is non-empty.
            tvDiscount.showWith(priceBean.discount_desc.isNotEmpty())
            tvDiscount.text = priceBean.discount_desc
            tvInfo.showWith(priceBean.meal_desc.isNotEmpty())
            tvInfo.text = priceBean.meal_desc
        }
    }

    fun clearChoose() {
        if (mChooseIndex != -1) {
            val lastIndex = mChooseIndex
            mChooseIndex = -1
            notifyItemChanged(lastIndex)
        }
    }
}
