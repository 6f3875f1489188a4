/*
 * Shows a list of account operation records in a RecyclerView, one row per entry with its info
 * text and its time text. The adapter inflates one row layout per view holder, and each bind makes
 * the holder read the entry at that position from the list given to the constructor. The item
 * count follows that list's size.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.AccountOperateRecordBean

import java.util.ArrayList

class AccountOperateRecordAdapter(val context: Context, val recordList: ArrayList<AccountOperateRecordBean.DataBean.ListBean>)
    : RecyclerView.Adapter<AccountOperateRecordAdapter.AccountOperateRecordHolder>(){
    /**
     * Inflates with attachToRoot false so that RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): AccountOperateRecordHolder {
        return AccountOperateRecordHolder(
                LayoutInflater.from(context).inflate(R.layout.app_item_account_operate_record, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AccountOperateRecordHolder?, position: Int) {
        // The holder is nullable in this signature, so a null holder makes the bind do nothing.
        holder?.display(position)
    }

    override fun getItemCount(): Int = recordList.size

    /**
     * Declared inner so that display can read the adapter's recordList.
     */
    inner class AccountOperateRecordHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        /**
         * Lazy lookups run findViewById once per holder, on the first bind, and reuse the found
         * views afterwards.
         */
        val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }
        val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }

        fun display(index :Int){
            val bean = recordList[index]
            tvInfo.text = bean.info
            tvTime.text = bean.addtime
        }
    }
}
