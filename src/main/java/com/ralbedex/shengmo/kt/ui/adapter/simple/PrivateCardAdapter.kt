/*
 * Shows private card attributes: each row gets a trimmed name, a rating taken from value, and an
 * optional level label looked up from value1. Taps are passed to simpleItemListener with the row
 * index. isEdit is fixed for the adapter's lifetime, so every row gets the same styling, either
 * the edit colour plus a bordered background or the plain card colour.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SecretCardItem
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.RatingBarPlus

/**
 * 私密卡片的adapter
 */
class PrivateCardAdapter(
    context: Context,
    val cardList: List<SecretCardItem>,
    val isEdit: Boolean = false
) : SimpleRecyclerAdapter<SecretCardItem>(context, cardList) {

    inner class PrivateCardHolder(itemView: View) : SimpleHolder(itemView) {

        //属性名字
        private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

        //属性等级
        private val tvLevel by lazy { itemView.findViewById<TextView>(R.id.tv_item_level) }

        //属性进度
        private val ratingView by lazy { itemView.findViewById<RatingBarPlus>(R.id.rating_view) }

        override fun display(index: Int) {
            val cardInfo = cardList[index]
            itemView.run {
                tvName.text = cardInfo.key.trim()
                // value is converted to an integer before it is handed to the rating view.
                ratingView.setRating(cardInfo.value.toInt())
                // The level label is hidden when value1 is empty or "0". For example, value1 = "3"
                // makes it visible, and displayLevelInfo then sets " (" + moderate + ")".
                if (cardInfo.value1.isNotEmpty() && cardInfo.value1 != "0") {
                    tvLevel.visibility = View.VISIBLE
                    displayLevelInfo(tvLevel, cardInfo.value1)
                } else {
                    tvLevel.visibility = View.GONE
                }
                setOnClickListener {
                    simpleItemListener?.onItemListener(index)
                }
                // Only edit mode sets a background; the other branch changes the text colour
                // alone.
                if (isEdit) {
                    tvName.setTextColor(this@PrivateCardAdapter.context.resources.getColor(R.color.normalGray))
                    setBackgroundResource(R.drawable.bg_border_normal_line)
                } else {
                    tvName.setTextColor(this@PrivateCardAdapter.context.resources.getColor(R.color.card_gray))
                }
            }
        }
    }

    override fun itemView(): Int = R.layout.app_item_private_card

    override fun createItemHolder(itemView: View): SimpleHolder = PrivateCardHolder(itemView)

    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    /**
     * Maps the codes "1" to "5" to severity strings from mild to severe, wrapped as " (…)". Any
     * other code clears the text but leaves the view's visibility unchanged.
     */
    fun displayLevelInfo(textView: TextView, level: String) {
        when (level) {
            "1" -> textView.text = " (" + getResourceString(R.string.mild) + ")"
            "2" -> textView.text = " (" + getResourceString(R.string.mild_moderate) + ")"
            "3" -> textView.text = " (" + getResourceString(R.string.moderate) + ")"
            "4" -> textView.text = " (" + getResourceString(R.string.moderate_severe) + ")"
            "5" -> textView.text = " (" + getResourceString(R.string.severe) + ")"
            else -> textView.text = ""
        }
    }

}
