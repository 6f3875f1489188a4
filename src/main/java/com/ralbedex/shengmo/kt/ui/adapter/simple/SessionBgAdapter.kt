/*
 * Shows chat background choices as tiles with an image and a title, draws a border on the one
 * selected tile, and reports a new selection through onSimpleItemListener. selectIndex is shared
 * by all holders. display draws the border by comparing selectIndex with the row's position, and a
 * tap on another tile updates it and asks the adapter to redraw both affected rows.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SessionBgItem
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class SessionBgAdapter(
    context: Context,
    dataList: MutableList<SessionBgItem>,
    var select_id:String = ""
) : SimpleRecyclerAdapter<SessionBgItem>(context, dataList) {
    /**
     * Holds a position, not an id. It starts at 0, so the first tile shows the border before any
     * tap.
     */
    var selectIndex = 0
    @JvmField var onSimpleItemListener:OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    override fun itemView(): Int = R.layout.app_item_session_bg
    override fun createItemHolder(itemView: View): SimpleHolder = SessionBgHolder(itemView)

    inner class SessionBgHolder(itemView: View) : SimpleHolder(itemView) {
        val ivBg:ImageView by lazy {
            itemView.findViewById(R.id.iv_bg)
        }
        val viewBorder:View by lazy {
            itemView.findViewById(R.id.view_border)
        }
        val tvName:TextView by lazy {
            itemView.findViewById(R.id.tv_name)
        }

        override fun display(index: Int) {
            val item = dataList[index]
            ivBg.loadUrlPic(item.url)
            viewBorder.showWith(selectIndex == index)
            tvName.text = item.title
            itemView.setOnClickListener {
                // Tapping the tile that is already selected does nothing and fires no callback.
                if (selectIndex != index){
                    val oldIndex = selectIndex
                    selectIndex = index
                    // Both the new and the old positions are refreshed so that display moves the
                    // border. For example, going from 0 to 3 redraws rows 3 and 0.
                    notifyItemChanged(selectIndex)
                    notifyItemChanged(oldIndex)

                    // The callback receives the new position, read after selectIndex has been
                    // updated.
                    onSimpleItemListener?.onItemListener(selectIndex)
                }
            }
        }
    }
}
