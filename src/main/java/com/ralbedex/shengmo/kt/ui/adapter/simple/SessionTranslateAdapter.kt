/*
 * Lists translation options as text rows, marks the single chosen one, and reports a changed
 * choice through onItemListener. chooseIndex is shared by all holders. display shows the mark when
 * the row's position equals chooseIndex, and a tap on a different row moves chooseIndex and
 * refreshes the old and new rows.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SessionTranslateItem
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class SessionTranslateAdapter(
    context: Context,
    dataList: List<SessionTranslateItem>,
) : SimpleRecyclerAdapter<SessionTranslateItem>(context, dataList) {
    override fun itemView(): Int = R.layout.app_item_session_translate
    override fun createItemHolder(itemView: View): SimpleHolder = TranslateHolder(itemView)

    /**
     * Defaults to 0, so the first option is marked until the user picks another.
     */
    var chooseIndex = 0
    @JvmField var onItemListener:OnSimpleItemListener? = null
    fun setOnItemListener(onItemListener: OnSimpleItemListener?) {
        this.onItemListener = onItemListener
    }

    inner class TranslateHolder(itemView: View):SimpleHolder(itemView){
        val ivChoose:View by lazy {
            itemView.findViewById(R.id.iv_item_choose)
        }
        val tvContent:TextView by lazy {
            itemView.findViewById(R.id.tv_item_name)
        }
        override fun display(index: Int) {
            tvContent.text = dataList[index].content
            if (index == chooseIndex){
                ivChoose.visibility = View.VISIBLE
            }else{
                // INVISIBLE, unlike GONE, keeps the space the mark takes in the layout.
                ivChoose.visibility = View.INVISIBLE
            }
            itemView.setOnClickListener {
                // Tapping the chosen row again changes nothing. Otherwise, for example when moving
                // from 2 to 5, rows 2 and 5 are redrawn and the callback receives 5.
                if (index != chooseIndex){
                    val oldChoose = chooseIndex
                    chooseIndex = index
                    notifyItemChanged(oldChoose)
                    notifyItemChanged(chooseIndex)
                    onItemListener?.onItemListener(index)
                }
            }
        }
    }
}
