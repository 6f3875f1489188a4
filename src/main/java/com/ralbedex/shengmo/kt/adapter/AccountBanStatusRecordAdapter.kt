/*
 * A RecyclerView adapter that lists AccountBlockData rows with block text, time and the
 * deblock_status_str label, shown in the confirm view. It uses the same row layout and holder flow
 * as AccountBanStatusAdapter. The difference is that on every bind it restyles the confirm view as
 * transparent, normalGray text and shows it based on whether the status string is empty. A tap
 * reports the row index to an optional listener. The list is mutable, so a caller may edit it in
 * place and then notify the adapter.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.AccountBlockData
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class AccountBanStatusRecordAdapter(
    val context: Context,
    val blockList: MutableList<AccountBlockData>
) : RecyclerView.Adapter<AccountBanStatusRecordAdapter.AccountBanStatusHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, position: Int): AccountBanStatusHolder {
        return AccountBanStatusHolder(
            LayoutInflater.from(context).inflate(
                R.layout.app_item_account_status,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: AccountBanStatusHolder?,
        position: Int
    ) {
        holder?.display(position)
    }

    override fun getItemCount() = blockList.size

    inner class AccountBanStatusHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvItemContent by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }
        private val tvItemDate by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }
        private val tvItemConfirm by lazy { itemView.findViewById<TextView>(R.id.tv_item_confirm) }

        fun display(index: Int) {
            // The style is reset on every bind because a recycled holder keeps the view state of
            // its previous row.
            tvItemConfirm.setBackgroundResource(R.color.transparent)
            tvItemConfirm.setTextColor(context.resources.getColor(R.color.normalGray))
            val data = blockList[index]
            tvItemContent.text = data.block_str.toString()
            tvItemDate.text = data.addtime_str
            tvItemConfirm.text = data.deblock_status_str
            // showWith receives true only when the status has at least one character, so an empty
            // status passes false. The click listener below is set in either case.
            tvItemConfirm.showWith(data.deblock_status_str.isNotEmpty())
            tvItemConfirm.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }
}
