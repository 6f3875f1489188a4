/*
 * Binds a list of guard package privileges into rows that show a name and an icon loaded from a
 * URL. Tapping a row calls showPop with that entry's tips, the adapter's context and the entry's
 * name. It keeps a chosen index and a clearChoose method with the same pattern as the price
 * adapter.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GuardPackagePerm
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showPop
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class GuardPrivilegeAdapter(
        context: Context,
        dataList: List<GuardPackagePerm>
) : SimpleRecyclerAdapter<GuardPackagePerm>(context, dataList) {

    var mChooseIndex = 0
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun itemView(): Int {
        return R.layout.app_item_guard_privilege
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return AvatarFrameHolder(itemView)
    }

    inner class AvatarFrameHolder(itemView: View) : SimpleHolder(itemView) {

        val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
        val tvPrice by lazy { itemView.findViewById<TextView>(R.id.tv_price) }
        val viewBg by lazy { itemView.findViewById<View>(R.id.view_bg) }
        val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }

        override fun display(index: Int) {
            val priceBean = dataList[index]
            tvTime.text = priceBean.name
            // The icon field is passed to loadUrlPic as a URL.
            ivIcon.loadUrlPic(priceBean.icon)
            // The listener is reassigned on each bind, so a recycled holder opens the tips of its
            // current entry.
            itemView.setOnClickListener {
                showPop(priceBean.tips, context, priceBean.name)
            }
        }
    }

    /**
     * Does nothing if no row is chosen; otherwise it resets the index to -1 and redraws the
     * previously chosen row.
     */
    fun clearChoose() {
        if (mChooseIndex != -1) {
            val lastIndex = mChooseIndex
            mChooseIndex = -1
            notifyItemChanged(lastIndex)
        }
    }
}
