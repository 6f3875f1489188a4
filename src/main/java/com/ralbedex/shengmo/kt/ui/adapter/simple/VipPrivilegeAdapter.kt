/*
 * Shows a flat list of privileges, each row an icon and a name. The icon is fetched from the
 * item's tag_pic through ImageLoader with the adapter's context, and tag_name fills the label.
 * Lookups in the holder are lazy, so each recycled row finds its views only once.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.NormalPrivilegeItem
import com.ralbedex.shengmo.utils.ImageLoader

class VipPrivilegeAdapter(
    context: Context,
    dataList: MutableList<NormalPrivilegeItem>
) : SimpleRecyclerAdapter<NormalPrivilegeItem>(context, dataList) {

    override fun itemView() = R.layout.app_item_vip_privilege

    override fun createItemHolder(itemView: View): SimpleHolder = VipPrivilegeHolder(itemView)

    inner class VipPrivilegeHolder(itemView: View) : SimpleHolder(itemView) {
        private val ivPic by lazy { itemView.findViewById<ImageView>(R.id.iv_item_icon) }
        private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

        override fun display(index: Int) {
            val item = dataList[index]
            ImageLoader.loadImage(context, ivPic, item.tag_pic)
            tvName.text = item.tag_name
        }
    }
}
