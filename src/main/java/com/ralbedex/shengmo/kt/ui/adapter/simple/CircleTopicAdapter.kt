/*
 * Shows topic tabs in which only the row at chooseIndex is drawn as selected, with a darker
 * background, a dark title and bold type. A tap on another row reports its index to
 * simpleItemListener, moves chooseIndex and redraws both the new and the old row, so each one is
 * bound again in its correct state.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.TopicPageBean
import com.ralbedex.shengmo.kt.util.setContentColor
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class CircleTopicAdapter(context: Context, dataList: List<TopicPageBean.DataBean>) :
    SimpleRecyclerAdapter<TopicPageBean.DataBean>(context, dataList) {

    /**
     * Starts at 0, so the first row looks selected before any tap.
     */
    var chooseIndex = 0    //当前选中的下标
    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    override fun createItemHolder(itemView: View): SimpleRecyclerAdapter.SimpleHolder = TabHolder(itemView)

    override fun itemView() = R.layout.app_tab_circle

    inner class TabHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {
        val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        val viewBottom by lazy { itemView.findViewById<View>(R.id.view_bottom) }

        override fun display(index: Int) {
            tvTitle.text = dataList[index].pname
            // Both branches set the background, the colour and the typeface, so a recycled view
            // never keeps the look of its previous state.
            if (chooseIndex == index) {
                itemView.setBackgroundResource(R.color.line_gray3)
                tvTitle.setContentColor(R.color.titleBlack)
                tvTitle.typeface = Typeface.DEFAULT_BOLD
            } else {
                itemView.setBackgroundResource(R.color.line_gray)
                tvTitle.setContentColor(R.color.normalGray)
                tvTitle.typeface = Typeface.DEFAULT
            }
            itemView.setOnClickListener {
                // A tap on the row that is already selected does nothing. The listener runs before
                // chooseIndex changes. For example, with 0 selected, a tap on 3 sends 3 to the
                // listener, sets chooseIndex to 3 and redraws rows 3 and 0.
                if (chooseIndex != index) {
                    simpleItemListener?.onItemListener(index)
                    val old = chooseIndex
                    chooseIndex = index
                    notifyItemChanged(chooseIndex)
                    notifyItemChanged(old)
                }
            }
        }
    }
}
