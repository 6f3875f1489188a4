/*
 * Shows PollDataBean list entries as an endlessly repeating RecyclerView list: the adapter reports
 * a huge item count, and each holder maps its adapter position back onto dataList with a modulo
 * before setting the title text and click handler.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.PollDataBean
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class PollDataAdapter(val context: Context, val dataList: List<PollDataBean.DataBean.ListBean>) : RecyclerView.Adapter<PollDataAdapter.PollDataHolder>() {
    /**
     * Holders read this when a row is clicked, so a listener set after binding still receives
     * clicks; while it is null, clicks do nothing.
     */
    @JvmField var onSimpleListener: OnSimpleItemListener? = null
    fun setOnSimpleListener(onSimpleListener: OnSimpleItemListener?) {
        this.onSimpleListener = onSimpleListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): PollDataHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_poll_data, parent, false)
        return PollDataHolder(view)
    }

    override fun onBindViewHolder(holder: PollDataHolder?, position: Int) {
        holder?.display(position)
    }

    /* Endless list: positions wrap around dataList */
    override fun getItemCount(): Int = if (dataList.isEmpty()) 0 else Integer.MAX_VALUE

    inner class PollDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvContent = itemView.findViewById<TextView>(R.id.tv_item_content)
        fun display(index: Int) {
            tvContent.text = dataList[index % dataList.size].title
            // Reports the wrapped index rather than the raw position, e.g. position 7 with three
            // items gives 1, so listeners can index dataList directly.
            itemView.setOnClickListener { onSimpleListener?.onItemListener(index % dataList.size) }
        }
    }
}
