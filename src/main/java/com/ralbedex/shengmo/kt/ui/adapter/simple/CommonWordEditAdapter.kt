/*
 * Shows each CommonWordItem's content in a row built from app_item_common_word_edit and passes
 * taps on the row's edit area to an optional listener.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.CommonWordItem

class CommonWordEditAdapter(context: Context, dataList: List<CommonWordItem>): SimpleRecyclerAdapter<CommonWordItem>(context, dataList) {
    override fun createItemHolder(itemView: View): SimpleRecyclerAdapter.SimpleHolder {
        return CommonWordHolder(itemView)
    }
    override fun itemView(): Int {
        return R.layout.app_item_common_word_edit
    }
    /**
     * Inner so display can read the adapter's dataList and onEditWordListener.
     */
    inner class CommonWordHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {
        /**
         * Lazy, so each holder looks up its views once, on first use.
         */
        val tvContent by lazy {
            itemView.findViewById<TextView>(R.id.tv_content)
        }
        val llEdit by lazy {
            itemView.findViewById<View>(R.id.ll_edit_content)
        }
        override fun display(index: Int) {
            tvContent.text = dataList.get(index).content
            // Each display call sets a new click listener, replacing the old one on a reused row.
            // The callback gets the row view, not the index or item, and nothing happens while no
            // listener is set.
            llEdit.setOnClickListener(){
                onEditWordListener?.onEditWord(itemView)
            }
        }
    }

    @JvmField var onEditWordListener: OnEditWordListener? = null
    fun setOnEditWordListener(onEditWordListener: OnEditWordListener?) {
        this.onEditWordListener = onEditWordListener
    }
    interface OnEditWordListener {
        fun onEditWord(itemView: View)
    }
}
