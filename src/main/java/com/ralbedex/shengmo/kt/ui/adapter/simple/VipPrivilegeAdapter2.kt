/*
 * Binds NormalPrivilegeItem entries into rows inflated from app_item_vip_privilege2. The adapter
 * gives SimpleRecyclerAdapter the layout id and a holder factory, and each holder loads the item's
 * tag_pic through ImageLoader and shows its tag_name.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.NormalPrivilegeItem
import com.ralbedex.shengmo.utils.ImageLoader

class VipPrivilegeAdapter2(context: Context,dataList: List<NormalPrivilegeItem>) : SimpleRecyclerAdapter<NormalPrivilegeItem>(context, dataList) {
    override fun createItemHolder(itemView: View): SimpleHolder {
        return VipPrivilegeHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_vip_privilege2
    }


    inner class VipPrivilegeHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Views are looked up lazily on first access and cached per holder, so later display calls
         * on a recycled row reuse the same lookups.
         */
        private val ivPic:ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_item_icon)
        }
        private val tvName:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_name)
        }


        override fun display(index: Int) {
            val item = dataList[index]
            ImageLoader.loadImage(context,ivPic,item.tag_pic)
            tvName.text = item.tag_name
        }
    }
}
