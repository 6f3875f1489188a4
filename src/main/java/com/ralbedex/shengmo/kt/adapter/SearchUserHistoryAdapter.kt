/*
 * Shows saved search strings as a RecyclerView list, limited to the first ten entries. Each holder
 * sets its text from historyList and reports taps through onSimpleItemListener with the row index,
 * attaching the handler through clickDelay.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.utils.OnSimpleItemListener

import kotlin.math.min

class SearchUserHistoryAdapter(val context: Context, private var historyList: List<String>) : RecyclerView.Adapter<SearchUserHistoryAdapter.SearchUserHistoryHolder>() {

    /**
     * Null means taps on history rows do nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SearchUserHistoryHolder {

        val itemView = LayoutInflater.from(context).inflate(R.layout.app_item_search_user_history, parent, false)
        return SearchUserHistoryHolder(itemView)
    }

    override fun onBindViewHolder(holder: SearchUserHistoryHolder?, position: Int) {

        holder?.display(position)
    }

    override fun getItemCount(): Int {

        // show at most 10 history entries
        return min(historyList.size, 10)
    }

    inner class SearchUserHistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvItemName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

        /**
         * The index is below min(size, 10), so it is a valid historyList position as long as the
         * list still matches the count last reported.
         */
        fun display(index: Int) {

            tvItemName.text = historyList[index]

            // The index is captured at bind time, and the listener field is read only when the tap
            // is handled.
            itemView.clickDelay {
                onSimpleItemListener?.onItemListener(index)
            }

        }
    }
}
