/*
 * Lists claim detail entries, showing each entry's content, time and a state label, and opens the
 * group detail screen for the entry's gid when a row is tapped. The state strings "0", "1" and "2"
 * choose the to-examine, agreed and rejected labels, each with its own colour.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GroupClaimDetailItem
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.setContentColor

class ClaimDetailAdapter(context: Context, dataList: MutableList<GroupClaimDetailItem>) :
    SimpleRecyclerAdapter<GroupClaimDetailItem>(context, dataList) {
    override fun createItemHolder(itemView: View): SimpleRecyclerAdapter.SimpleHolder = ClaimDetailHolder(itemView)

    override fun itemView() = R.layout.app_item_claim_detail


    inner class ClaimDetailHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {
        private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        private val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
        private val tvState by lazy { itemView.findViewById<TextView>(R.id.tv_state) }
        override fun display(index: Int) {
            val item = dataList[index]
            tvContent.text = item.content
            tvTime.text = item.addtime
            // A state other than "0", "1" or "2" matches no branch, so tvState keeps whatever text
            // and colour the recycled view showed last.
            when (item.state) {
                "0" -> {
                    tvState.text = getResourceString(R.string.to_examine)
                    tvState.setContentColor(R.color.titleBlack)
                }
                "1" -> {
                    tvState.text = getResourceString(R.string.agreed)
                    tvState.setContentColor(R.color.green)
                }
                "2" -> {
                    tvState.text = getResourceString(R.string.rejected)
                    tvState.setContentColor(R.color.red)
                }
            }
            // The listener captures the item from this bind, so after the holder is recycled, a
            // tap follows the entry it now shows.
            itemView.setOnClickListener {
                GroupDetailActivity.start(context,item.gid)
            }
        }

    }
}
