/*
 * Lists received rewards, one row per ReceiveRewardItem, and opens the sender's user page when a
 * row is tapped. onBindViewHolder hands each position to the holder's display, which fills three
 * lazily found TextViews from the item at that index.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.ReceiveRewardItem
import com.ralbedex.shengmo.kt.util.clickDelay

import java.util.ArrayList

class ReceiveRecordRewardAdapter(val context: Context,
                                  val dataList: ArrayList<ReceiveRewardItem>) :
    RecyclerView.Adapter<ReceiveRecordRewardAdapter.NormalDetailedHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalDetailedHolder {
        return NormalDetailedHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.app_item_normal_detailed, parent, false)
        )
    }

    override fun onBindViewHolder(holder: NormalDetailedHolder, position: Int) {
        holder.display(position)
    }

    override fun getItemCount(): Int = dataList.size

    inner class NormalDetailedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        val tvTime: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }
        val tvRes: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_res) }

        fun display(index: Int) {
            val item = dataList[index]
            // Builds one sentence from sender, source and gift; a null field would print as "null"
            // through the string template.
            tvName.text = "${item.nickname} 在 ${item.source_type_str} 打赏 ${item.gift}"
            tvTime.text = item.addtime
            // The bean count gets the 魔豆 suffix, so beans "20" shows as "20魔豆".
            tvRes.text = "${item.beans}魔豆"

            // Through clickDelay, a tap starts UserInfoActivity with the adapter's context and the
            // uid of the item bound here.
            itemView.clickDelay{
                UserInfoActivity.start(context, item.uid)
            }
        }

    }
}
