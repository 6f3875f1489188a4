/*
 * Binds HighUserBean rows through SimpleRecyclerAdapter. The class is open, so
 * HomeHighUserFollowAdapter reuses its layout, holder and click path unchanged. The host registers
 * an OnSimpleItemListener and reads the bean from its own list using the position a click reports.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.HighUserBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * High-end users (the communication lists): head picture, name and introduction; a tap tells the
 * position to the listener.
 */
open class HomeHighUserAdapter(context: Context, dataList: List<HighUserBean>) :
    SimpleRecyclerAdapter<HighUserBean>(context, dataList) {

    /**
     * Stays null until the host sets it, and while it is null, row taps are ignored.
     */
    private var onSimpleItemListener: OnSimpleItemListener? = null

    fun setOnSimpleItemListener(listener: OnSimpleItemListener?) {
        onSimpleItemListener = listener
    }

    override fun itemView(): Int = R.layout.app_item_high_user

    override fun createItemHolder(itemView: View): SimpleHolder = HighUserHolder(itemView)

    inner class HighUserHolder(itemView: View) : SimpleHolder(itemView) {
        private val ivHead: ImageView = itemView.findViewById(R.id.iv_item_head)
        private val tvName: TextView = itemView.findViewById(R.id.tv_item_name)
        private val tvIntroduce: TextView = itemView.findViewById(R.id.tv_item_introduce)

        override fun display(index: Int) {
            // Every field is written on each bind, so a recycled holder shows only this row's
            // values.
            val bean = dataList[index]
            ImageLoader.loadImage(context, bean.head_pic, ivHead)
            tvName.text = bean.nickname
            tvIntroduce.text = bean.introduce
            // adapterPosition is read at click time, so it follows moves made after binding.
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(adapterPosition) }
        }
    }
}
