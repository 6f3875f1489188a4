/*
 * Shows a list of strings as RecyclerView rows, each inflated from one item layout, and reports a
 * tapped row's position to an optional listener. The inner holder reads the adapter's list and
 * listener directly when it binds.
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

class UserAccountInfoAdapter(val context: Context, val itemList: ArrayList<String>) :
    RecyclerView.Adapter<UserAccountInfoAdapter.UserAccountInfoHolder>() {

    @JvmField var onItemListener: OnSimpleItemListener? = null
    fun setOnItemListener(onItemListener: OnSimpleItemListener?) {
        this.onItemListener = onItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): UserAccountInfoHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.app_item_user_account_info,
            parent, false
        )
        return UserAccountInfoHolder(view)
    }

    override fun onBindViewHolder(holder: UserAccountInfoHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class UserAccountInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The view is looked up on first bind and then cached for this holder.
         */
        val tvItemName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

        fun display(index: Int) {
            tvItemName.text = itemList[index]
            // Each bind replaces the row's click handler, so a tap reports the index this holder
            // was last bound to.
            itemView.setOnClickListener {
                onItemListener?.onItemListener(index)
            }
        }
    }

}
