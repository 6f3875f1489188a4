/*
 * Shows a list of SafeCardUseRecordItem entries in a RecyclerView, with one inflated row per item.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder passes the position to the
 * holder. The holder then reads the matching recordList entry to fill in the nickname text and its
 * color, the date, the avatar image and a state line. Row taps are reported through
 * simpleItemListener with the row's index, and the field is read when the tap fires, so the
 * listener can be set or replaced at any time.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SafeCardUseRecordItem
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class SafeCardUseRecordAdapter(val context: Context, val recordList: ArrayList<SafeCardUseRecordItem>) : RecyclerView.Adapter<SafeCardUseRecordAdapter.SafeCardUseRecordHolder>() {

    /**
     * Null means row taps do nothing.
     */
    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SafeCardUseRecordHolder {

        val itemView = LayoutInflater.from(context).inflate(R.layout.app_item_safe_card_use_record, parent, false)
        return SafeCardUseRecordHolder(itemView)
    }

    override fun onBindViewHolder(holder: SafeCardUseRecordHolder?, position: Int) {

        holder?.display(position)

    }

    override fun getItemCount(): Int {

        return recordList.size
    }

    /**
     * Inner so that display can read the adapter's recordList, context and simpleItemListener.
     */
    inner class SafeCardUseRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, on first use, and reused whenever the row is
         * rebound.
         */
        private val tvItemInfo: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }
        private val tvItemDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }
        private val ivItemIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.civ_item_icon) }
        private val tvItemState: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_state) }

        fun display(index: Int) {

            val recordItem = recordList[index]

            tvItemInfo.text = "对 ${recordItem.fnickname} 使用了安全查询"
            // Only fsex values "1", "2" and "3" set a color. Any other value leaves the text in
            // whatever color the view already had, which for a recycled row is the color from its
            // previous binding.
            when (recordItem.fsex) {
                "1" -> {
                    tvItemInfo.setTextColor(context.resources.getColor(R.color.boyColor))
                }

                "2" -> {
                    tvItemInfo.setTextColor(context.resources.getColor(R.color.girlColor))
                }

                "3" -> {
                    tvItemInfo.setTextColor(context.resources.getColor(R.color.cdtColor))
                }
            }

            tvItemDate.text = recordItem.addtime

            ImageLoader.loadImage(context, recordItem.head_pic, ivItemIcon)

            // The lambda captures the position from bind time, and that index is what the listener
            // receives.
            itemView.setOnClickListener {
                simpleItemListener?.onItemListener(index)
            }
            // A status of "1" shows the record's remark; any other status, including null, shows
            // the fixed placeholder text.
            if (recordItem.status == "1") {
                tvItemState.text = recordItem.remark
            } else {
                tvItemState.text = "尚未回复"
            }
        }

    }

}
