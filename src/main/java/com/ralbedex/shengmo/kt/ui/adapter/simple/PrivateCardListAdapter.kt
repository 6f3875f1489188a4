/*
 * Binds PrivateCardListItem records into RecyclerView rows via SimpleRecyclerAdapter, which takes
 * the layout from itemView() and a holder from createItemHolder(). Each holder's display fills the
 * title, default marker and send counts for its index, then wires three taps. A row click or long
 * press passes the index to the matching optional listener. A tap on the see-user label opens
 * PrivacyCardUserActivity with the item id. Listeners are read when tapped, so setting them after
 * binding still takes effect.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.PrivateCardListItem
import com.ralbedex.shengmo.kt.ui.activity.PrivacyCardUserActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class PrivateCardListAdapter(context: Context, dataList: List<PrivateCardListItem>) :
    SimpleRecyclerAdapter<PrivateCardListItem>(context, dataList) {

    /**
     * Stays null until a caller sets it, and a row click then does nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    @JvmField var onSimpleItemLongListener: OnSimpleItemListener? = null
    fun setOnSimpleItemLongListener(onSimpleItemLongListener: OnSimpleItemListener?) {
        this.onSimpleItemLongListener = onSimpleItemLongListener
    }

    override fun itemView(): Int = R.layout.app_item_private_card_list

    override fun createItemHolder(itemView: View): SimpleHolder = PrivateCardListHolder(itemView)

    inner class PrivateCardListHolder(itemView: View) : SimpleHolder(itemView) {

        // Each view is found on first use and then cached in the holder, so later binds skip the
        // lookup.
        private val tvTitle by lazy<TextView> { itemView.findViewById(R.id.tv_item_name) }
        private val tvType by lazy<TextView> { itemView.findViewById(R.id.tv_item_type) }
        private val tvNum by lazy<TextView> { itemView.findViewById(R.id.tv_send_num) }
        private val tvSeeUser by lazy<TextView> { itemView.findViewById(R.id.tv_see_user) }

        override fun display(index: Int) {
            val bean = dataList[index]
            tvTitle.text = bean.title
            // Only the exact string "1" counts as default; any other value, null included, passes
            // false to showWith.
            tvType.showWith(bean.is_default == "1")
            // Example: with 3 sent today and 12 in total, the text is the today label, 3, two
            // spaces, the total label, then 12.
            tvNum.text = getResourceString(R.string.send_today_) + bean.send_nums_today + "  " + getResourceString(R.string.total_send_) + bean.send_nums_total
            // Set again on every bind, so the lambda captures the index given at that bind.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
            itemView.setOnLongClickListener {
                onSimpleItemLongListener?.onItemListener(index)
                // The long press is consumed when a long listener is set, so Android does not also
                // deliver the ordinary click on release.
                onSimpleItemLongListener != null
            }
            tvSeeUser.setOnClickListener {
                PrivacyCardUserActivity.start(context, bean.id)
            }
        }

    }
}
