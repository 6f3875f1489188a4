/*
 * Lists the user's owned effects through SimpleRecyclerAdapter and reports row taps by adapter
 * position to the OnSimpleItemListener the host set. Each bind loads the cover, sets the name and
 * writes the in-use label, so recycled holders carry nothing over.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.CarListModel
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/** The user's own effects: cover, name and whether it is the one in use (is_default "1"). */
class MyEffectInfoAdapter(context: Context, dataList: List<CarListModel.DataBean>) :
    SimpleRecyclerAdapter<CarListModel.DataBean>(context, dataList) {

    private var onSimpleItemListener: OnSimpleItemListener? = null

    fun setOnSimpleItemListener(listener: OnSimpleItemListener?) {
        onSimpleItemListener = listener
    }

    override fun itemView(): Int = R.layout.app_item_effect_info

    override fun createItemHolder(itemView: View): SimpleHolder = MyEffectHolder(itemView)

    inner class MyEffectHolder(itemView: View) : SimpleHolder(itemView) {
        private val ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        // The state label reuses the tv_price view of the effect item layout.
        private val tvState: TextView = itemView.findViewById(R.id.tv_price)

        override fun display(index: Int) {
            val bean = dataList[index]
            ImageLoader.loadImage(context, bean.cover, ivImg)
            tvName.text = bean.name
            // Only the exact string "1" counts as in use (使用中); "0", null or any other value shows
            // 未使用.
            tvState.text = if (bean.is_default == "1") "使用中" else "未使用"
            // adapterPosition is read when the tap happens; with no listener set, the tap does
            // nothing.
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(adapterPosition) }
        }
    }
}
