/*
 * A RecyclerView adapter that shows each AccountBlockData as a row holding its block text, its
 * time and a confirm view. Every row is inflated from one layout, and the holder binds by
 * position. A tap on confirm reports that position to an optional listener, which the caller sets
 * after construction. The list is only read here, so a caller that changes its contents must
 * notify the adapter itself.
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
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class AccountBanStatusAdapter(
    val context: Context,
    val blockList: List<AccountBlockData>
) : RecyclerView.Adapter<AccountBanStatusAdapter.AccountBanStatusHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    /**
     * The Int passed here is RecyclerView's view type. It is never read, because all rows share
     * one layout. Passing false for attachToRoot lets RecyclerView attach the row, while parent
     * still supplies its layout params.
     */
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
        // The holder is nullable in this signature, and a null holder binds nothing.
        holder?.display(position)
    }

    override fun getItemCount() = blockList.size

    inner class AccountBanStatusHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once, on the first display, and then cached in the holder for
         * later rebinds.
         */
        private val tvItemContent by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }
        private val tvItemDate by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }
        private val tvItemConfirm by lazy { itemView.findViewById<TextView>(R.id.tv_item_confirm) }

        fun display(index: Int) {
            val data = blockList[index]
            tvItemContent.text = data.block_str.toString()
            tvItemDate.text = data.addtime_str
            // The click listener is replaced on each bind, so a recycled holder reports the index
            // it now shows.
            tvItemConfirm.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }
}
