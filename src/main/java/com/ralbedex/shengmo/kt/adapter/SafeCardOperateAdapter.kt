/*
 * Shows a list of AdminSafeCardItem records in a RecyclerView. Each row has the two users'
 * nicknames, tinted by their sex codes, plus the add time, and tapping either name opens
 * UserInfoActivity for that user. The holder and both handling helpers read recordList by
 * position, so a position is valid only while the list is unchanged. A row's operate tap, and a
 * successful handle in either the popup or the dialog, all report that position through
 * simpleItemListener.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.AdminSafeCardItem
import com.ralbedex.shengmo.kt.ui.view.HandleSafeCardDialog
import com.ralbedex.shengmo.kt.ui.view.HandleSafeCardPop
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 安心卡 操作记录适配器
 */
class SafeCardOperateAdapter(val context: Context, val recordList: ArrayList<AdminSafeCardItem>)
    : RecyclerView.Adapter<SafeCardOperateAdapter.SafeCardOperateHolder>() {

    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SafeCardOperateHolder {
        return SafeCardOperateHolder(LayoutInflater.from(context).inflate(R.layout.app_item_safe_card_operate, parent, false))
    }

    override fun onBindViewHolder(holder: SafeCardOperateHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return recordList.size
    }

    /**
     * index must be within recordList or the lookup throws. The title joins both nicknames, so
     * nickname "A" and fnickname "B" give "A 查询 B".
     */
    fun showHandlerCardPop(index: Int) {
        val item = recordList[index]
        val id = item.id
        val nickName = "${item.nickname} 查询 ${item.fnickname}"
        val pop = HandleSafeCardPop(context, id, nickName)
        pop.showPopupWindow()
        pop.setHandleListener(object : HandleSafeCardPop.HandleListener {
            // Reports the index captured when the popup was opened, not a re-read position.
            override fun handlerSuc() {
                simpleItemListener?.onItemListener(index)
            }
        })
    }

    fun showHandleCardDialog(index: Int) {
        val item = recordList[index]
        val id = item.id
        val nickName = "${item.nickname} 查询 ${item.fnickname}"
        val dialog = HandleSafeCardDialog.newInstance(id, nickName)
        dialog.setHandleListener(object : HandleSafeCardDialog.HandleListener {
            override fun handlerSuc() {
                simpleItemListener?.onItemListener(index)
            }
        })
        // Requires context to be a FragmentActivity; any other Context makes this cast throw.
        dialog.show((context as FragmentActivity).supportFragmentManager, "handle")
    }

    inner class SafeCardOperateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder on first display and then reused whenever the
         * holder is rebound.
         */
        private val tvFrom by lazy { itemView.findViewById<TextView>(R.id.tv_item_from) }
        private val tvTo by lazy { itemView.findViewById<TextView>(R.id.tv_item_to) }
        private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }
        private val tvOperate by lazy { itemView.findViewById<TextView>(R.id.tv_item_operate) }

        fun display(index: Int) {
            val item = recordList[index]
            tvFrom.text = item.nickname
            tvTo.text = item.fnickname
            // Only codes "1", "2" and "3" set a color; any other value leaves whatever color the
            // TextView already had.
            when (item.sex) {
                "1" -> tvFrom.setTextColor(context.resources.getColor(R.color.boyColor))
                "2" -> tvFrom.setTextColor(context.resources.getColor(R.color.girlColor))
                "3" -> tvFrom.setTextColor(context.resources.getColor(R.color.cdtColor))
            }
            when (item.fsex) {
                "1" -> tvTo.setTextColor(context.resources.getColor(R.color.boyColor))
                "2" -> tvTo.setTextColor(context.resources.getColor(R.color.girlColor))
                "3" -> tvTo.setTextColor(context.resources.getColor(R.color.cdtColor))
            }
            tvDate.text = item.addtime

            // Listeners are reassigned on every bind so that they capture this row's item rather
            // than one bound earlier.
            tvFrom.setOnClickListener { UserInfoActivity.start(context, item.uid) }
            tvTo.setOnClickListener { UserInfoActivity.start(context, item.fuid) }
            tvOperate.setOnClickListener {
                // Passes the position given at bind time.
                simpleItemListener?.onItemListener(index)
            }
        }
    }

}
