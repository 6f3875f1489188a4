/*
 * Binds a fixed list of option strings into rows inflated from app_item_report_config. Each bound
 * row shows optionList[position] and reports that position to onSimpleItemListener on a click that
 * goes through clickDelay. The listener is looked up at click time, so it can be set before or
 * after the rows are bound.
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

/**
 * The reasons a report or appeal form offers, one a row; a tap hands its position on, which puts
 * the reason into the form's text.
 */
class ReportConfigAdapter(val context: Context, private val optionList: List<String>) :
    RecyclerView.Adapter<ReportConfigAdapter.ReportConfigHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportConfigHolder =
        ReportConfigHolder(LayoutInflater.from(context).inflate(R.layout.app_item_report_config, parent, false))

    override fun onBindViewHolder(holder: ReportConfigHolder, position: Int) = holder.display(position)

    override fun getItemCount(): Int = optionList.size

    inner class ReportConfigHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvOption: TextView = itemView.findViewById(R.id.tv_item_report_config)

        fun display(index: Int) {
            tvOption.text = optionList[index]
            // The index captured is the position the row was bound at, and the listener gets that
            // index rather than the option text.
            itemView.clickDelay { onSimpleItemListener?.onItemListener(index) }
        }
    }
}
