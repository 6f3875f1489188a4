/*
 * Shows a fixed list of strings in a RecyclerView, one app_item_warning_info row per string.
 * onCreateViewHolder inflates a row and wraps it in a holder, and onBindViewHolder passes the
 * position to display, which reads the matching string.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R

class WarningItemAdapter(val context: Context, val itemList: List<String>) : RecyclerView.Adapter<WarningItemAdapter.WarningItemHolder>() {

    inner class WarningItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up on first access and then reused for later binds of this holder.
         */
        val tvItem: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_info)
        }

        fun display(index: Int) {
            // The index is the bind position, kept within itemList because getItemCount returns
            // its size.
            tvItem.text = itemList[index]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): WarningItemHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.app_item_warning_info, parent, false)
        return WarningItemHolder(v)
    }

    override fun onBindViewHolder(holder: WarningItemHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount() = itemList.size
}
