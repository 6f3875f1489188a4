/*
 * Shows a list of strings one per row with a divider line, and reports the tapped row's position
 * to optional click and long-click listeners. Both listeners have the type OnSimpleItemListener.
 * Each handler reads its listener field when the gesture happens rather than at bind time, so
 * setting or clearing a listener takes effect without a rebind.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class MessageHistoryWordAdapter(val context: Context, val keyList: List<String>) :
        RecyclerView.Adapter<MessageHistoryWordAdapter.BadKeyWordHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    @JvmField var onSimpleLongItemListener: OnSimpleItemListener? = null
    fun setOnSimpleLongItemListener(onSimpleLongItemListener: OnSimpleItemListener?) {
        this.onSimpleLongItemListener = onSimpleLongItemListener
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BadKeyWordHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_simple_text, parent, false)
        return BadKeyWordHolder(view)
    }

    override fun onBindViewHolder(holder: BadKeyWordHolder?, position: Int) {
        holder?.display(position)

    }

    override fun getItemCount(): Int {
        return keyList.size
    }


    inner class BadKeyWordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The lazy delegate runs findViewById once per holder, on first bind, and reuses the
         * result for later binds.
         */
        private val tvItem: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_simple_text)
        }
        private val viewLine: View by lazy {
            itemView.findViewById<View>(R.id.view_item_line)
        }

        fun display(index: Int) {

            // Set on every bind so a recycled row always shows its divider.
            viewLine.visibility = View.VISIBLE

            val s = keyList[index]
            tvItem.text = s

            // The listener receives the index passed in at bind time, not a position looked up
            // when the tap happens.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }

            // The long press is consumed when a long listener is set, so the click listener
            // does not also fire when the finger lifts.
            itemView.setOnLongClickListener{
                onSimpleLongItemListener?.onItemListener(index)
                onSimpleLongItemListener != null
            }
        }
    }
}
