/*
 * Binds custom face entries into list rows, each showing the entry's emoticon_pic image and
 * emoticon_name text. Holder creation and the row layout are supplied to the base adapter through
 * its createItemHolder and itemView hooks. Taps are forwarded to the base adapter's
 * simpleClickListener as a row position.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.CustomFaceDetailItem
import com.ralbedex.shengmo.kt.util.loadUrlPic

class FastEmojiAdapter(context: Context, dataList: MutableList<CustomFaceDetailItem>) :
    SimpleRecyclerAdapter<CustomFaceDetailItem>(context, dataList) {
    override fun createItemHolder(itemView: View): SimpleHolder = FastHolder(itemView)

    override fun itemView(): Int = R.layout.app_item_fast_emoji

    inner class FastHolder(itemView: View) : SimpleHolder(itemView) {

        val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_name) }

        override fun display(index: Int) {

            ivIcon.loadUrlPic(dataList[index].emoticon_pic)
            tvName.text = dataList[index].emoticon_name

            // The listener is replaced on every bind, so a recycled row reports the index it
            // currently shows; with no simpleClickListener set, the tap is ignored.
            itemView.setOnClickListener {
                simpleClickListener?.onItemListener(index)
            }
        }
    }
}
