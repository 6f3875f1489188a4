/*
 * Shows purchase records in a RecyclerView, one row per BuyRecordBean.DataBean. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder passes the position to RecordHolder.display.
 * display reads the list element at that position and puts three of its text fields into the row's
 * views. getItemCount reports the size of the list given to the constructor.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BuyRecordBean

class NormalBuyRecordAdapter(val context: Context, val recordList: List<BuyRecordBean.DataBean>) : RecyclerView.Adapter<NormalBuyRecordAdapter.RecordHolder>() {
    /**
     * 加载布局
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecordHolder {
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.app_item_stamp_statistical, parent, false)
        return RecordHolder(inflate)
    }

    /**
     * 绑定布局
     */
    override fun onBindViewHolder(holder: RecordHolder?, position: Int) {
        // holder is nullable in this signature, so a null holder skips binding.
        holder?.display(position)
    }

    /**
     * 布局总数
     */
    override fun getItemCount(): Int {
        return recordList.size
    }

    inner class RecordHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        /**
         * Each view is looked up on first access and then cached by lazy for that holder.
         */
        val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_stamp_statistical_info) }
        val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_stamp_statistical_time) }
        val tvResult by lazy { itemView.findViewById<TextView>(R.id.tv_item_stamp_statistical_result) }

        fun display(index:Int){
            // index is the bind position, which stays below recordList.size because getItemCount
            // returns that size.
            val buyRecord = recordList[index]
            tvInfo.text =  buyRecord.history_desc
            tvTime.text =  buyRecord.add_time
            tvResult.text = buyRecord.bag_times_desc
        }

    }
}
