/*
 * Lists login devices from one AccountDeviceData.Data, one row per device_info entry. Each row
 * nests a vertical list of that device's users through UserInfoAdapter.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.AccountDeviceData
import com.ralbedex.shengmo.recycleradapter.UserInfoAdapter

/**
 * 登录设备的适配器
 */
class SimpleAccountAdapter (val context: Context, val accountData: AccountDeviceData.Data): RecyclerView.Adapter<SimpleAccountAdapter.SimpleAccountHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SimpleAccountHolder {
        return SimpleAccountHolder(LayoutInflater.from(context).inflate(R.layout.item_account_device, parent, false))
    }

    override fun onBindViewHolder(holder: SimpleAccountHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return accountData.device_info.size
    }

    inner class SimpleAccountHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        /**
         * Each view is looked up on first access and then reused for the life of the holder.
         */
        val tvDevice: TextView by lazy { itemView.findViewById(R.id.tv_device_number_str) as TextView }
        val tvDeviceInfo: TextView by lazy { itemView.findViewById(R.id.tv_device_number) as TextView }
        val rvAccount: RecyclerView by lazy { itemView.findViewById(R.id.rlv_user_info) as RecyclerView }

        fun display(index: Int) {
            // Position 0 is labelled the current device and every later row a history device, so
            // device_info must put the current device first.
            tvDevice.text = if (index == 0) "当前设备" else "历史设备"
            tvDeviceInfo.text = accountData.device_info[index].device
            // A new adapter and layout manager are set on every bind, so a recycled row's inner
            // list is fully replaced by the users of the device now shown.
            val adapter = UserInfoAdapter(context, accountData.device_info[index].device_user)
            rvAccount.adapter = adapter
            rvAccount.layoutManager = LinearLayoutManager(context)
        }
    }
}
