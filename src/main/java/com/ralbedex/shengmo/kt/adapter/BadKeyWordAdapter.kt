/*
 * Binds a list of BadKeyWordData to rows of the simple text layout, one row per entry, showing its
 * bad_words text with the divider line visible. Taps and long presses pass the row's bound index
 * to two optional OnSimpleItemListener fields. Callers can set these fields directly or through
 * the setters. The holder reads them only when a press happens, so a listener set after the rows
 * are bound still takes effect.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.BadKeyWordData
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 敏感词列表适配器
 */
class BadKeyWordAdapter(val context: Context, val keyList: List<BadKeyWordData>) :
        RecyclerView.Adapter<BadKeyWordAdapter.BadKeyWordHolder>() {

    /**
     * The holder is inner so that display can read the adapter's keyList and both listener fields.
     */
    inner class BadKeyWordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, on its first display, and reused on later binds.
         */
        private val tvItem by lazy { itemView.findViewById<TextView>(R.id.tv_item_simple_text) }
        private val viewLine by lazy { itemView.findViewById<View>(R.id.view_item_line) }

        fun display(index: Int) {
            viewLine.visibility = View.VISIBLE
            val data = keyList[index]
            tvItem.text = data.bad_words
            // The index passed on is the position given when the row was bound.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
            itemView.setOnLongClickListener {
                onSimpleLongItemListener?.onItemListener(index)
                // The long press is consumed when a long listener is set, so no normal click
                // follows on release.
                return@setOnLongClickListener onSimpleLongItemListener != null
            }
        }

    }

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
        // The holder is nullable in this override's signature, so a null holder is skipped.
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return keyList.size
    }
}
