/*
 * Lists saved common words and hands the content of a tapped row to onSendWordListener, which the
 * host sets through the setter or the field that Java code can reach. If no listener is set, a tap
 * does nothing.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.CommonWordItem

class CommonWordAdapter(context: Context, dataList: MutableList<CommonWordItem>) :
    SimpleRecyclerAdapter<CommonWordItem>(context, dataList) {
    interface OnSendWordListener {
        fun onSendWord(content: String)
    }

    @JvmField var onSendWordListener: OnSendWordListener? = null
    fun setOnSendWordListener(onSendWordListener: OnSendWordListener?) {
        this.onSendWordListener = onSendWordListener
    }


    override fun createItemHolder(itemView: View): SimpleRecyclerAdapter.SimpleHolder = CommonWordHolder(itemView)

    override fun itemView() = R.layout.app_item_common_word


    inner class CommonWordHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {
        val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        val tvSend by lazy { itemView.findViewById<TextView>(R.id.tv_send) }
        override fun display(index: Int) {
            tvContent.text = dataList[index].content
            // The index is captured when the row is bound, but dataList is read when the row is
            // tapped, so the content sent is whatever that position holds at the moment of the
            // tap.
            itemView.setOnClickListener {
                onSendWordListener?.onSendWord(dataList[index].content)
            }
        }

    }
}
