/*
 * Lists secret card entries, showing each item's value and passing a tap on a row to the listener
 * by its position. The isEdit flag is fixed at construction and true by default. It picks the text
 * color for every row and, in edit mode only, sets a bordered background.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SecretCardItem
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * cardList is also handed to the base adapter as its data, so display reads from the same list the
 * base adapter receives.
 */
class SecretCardAdapter(context: Context, val cardList: List<SecretCardItem>, val isEdit: Boolean = true) : SimpleRecyclerAdapter<SecretCardItem>(context, cardList) {

    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }


    override fun itemView(): Int {
        return R.layout.app_item_secret_card
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return PrivateCardHolder(itemView)
    }

    inner class PrivateCardHolder(itemView: View) : SimpleHolder(itemView) {

        private val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvDesc: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_desc) }

        override fun display(index: Int) {
            val item = cardList[index]

            tvDesc.text = item.value

            itemView.setOnClickListener {
                simpleItemListener?.onItemListener(index)
            }

            if (this@SecretCardAdapter.isEdit) {
                tvDesc.setTextColor(context.resources.getColor(R.color.normalGray))
                itemView.setBackgroundResource(R.drawable.bg_border_normal_line)
            } else {
                tvDesc.setTextColor(context.resources.getColor(R.color.card_gray))
            }


        }
    }


}
