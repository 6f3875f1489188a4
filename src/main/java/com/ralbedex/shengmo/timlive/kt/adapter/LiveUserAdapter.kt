/*
 * Binds a list of rooms to rows of app_item_live_user through the SimpleRecyclerAdapter base. The
 * base asks itemView for the row layout and createItemHolder for a holder, whose display fills one
 * row from dataList at the given index. The click listener lives in a field and is read only when
 * a row is tapped, so setting it after rows are bound still takes effect.
 */
package com.ralbedex.shengmo.timlive.kt.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * Anchors one a row: head, name, the live's title, and a "直播中" mark while they are live; a tap
 * tells the listener the position.
 */
class LiveUserAdapter(context: Context?, userList: List<ScenesRoomInfoBean>) :
    SimpleRecyclerAdapter<ScenesRoomInfoBean>(context!!, userList) {

    /**
     * Null until set; a tap with no listener set does nothing.
     */
    private var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(listener: OnSimpleItemListener?) {
        onSimpleItemListener = listener
    }

    /**
     * Every id that display looks up must exist in this layout.
     */
    override fun itemView(): Int = R.layout.app_item_live_user

    override fun createItemHolder(itemView: View): SimpleHolder = object : SimpleHolder(itemView) {
        override fun display(index: Int) {
            val item = dataList[index]
            ImageLoader.loadCircleImage(context, item.head_pic, itemView.findViewById<ImageView>(R.id.iv_item_live_user_head))
            itemView.findViewById<TextView>(R.id.tv_item_live_user_name).text = item.nickname
            itemView.findViewById<TextView>(R.id.tv_item_live_user_title).text = item.live_title
            // is_live is compared as the string "1"; any other value, null included, hides the
            // mark.
            itemView.findViewById<View>(R.id.tv_item_live_user_living).showWith(item.is_live == "1")
            // The lambda keeps the index this row was bound with, and that index is what the
            // listener receives.
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(index) }
        }
    }
}
