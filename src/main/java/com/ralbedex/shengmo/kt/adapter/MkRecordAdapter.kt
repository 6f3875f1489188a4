/*
 * Binds a list of mk record entries to RecyclerView rows inflated from app_item_mk_record.
 * onBindViewHolder passes each position to the holder's display, which reads the matching bean and
 * fills the row's text views. The apply button's background and click result depend on
 * lock_status: "1" opens ThresholdRefundActivity with the record id, and any other value shows a
 * toast. Clicks on the whole row report the bound position to an optional listener set from
 * outside.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserMkRecordBean
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.ThresholdRefundActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class MkRecordAdapter(
    val context: Context,
    private val historyList:List<UserMkRecordBean.DataBean.ListBean>,
    val showApply:Boolean = false
) :
    RecyclerView.Adapter<MkRecordAdapter.LinkHistoryHolder>() {

    /**
     * Nullable and null by default, so row clicks do nothing until a listener is assigned, either
     * through this field or the setter below.
     */
    @JvmField var simpleItemListener:OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LinkHistoryHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_mk_record, parent, false)
        return LinkHistoryHolder(view)
    }

    override fun onBindViewHolder(holder: LinkHistoryHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int = historyList.size

    inner class LinkHistoryHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        /**
         * Each view is looked up once per holder on first access and then cached, so recycled
         * holders skip repeated findViewById calls.
         */
        private val tvItemName:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_link_name)
        }
        private val tvItemTime:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_link_time)
        }
        private val tvItemLength:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_link_length)
        }
        private val tvItemBeans:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_link_beans)
        }
        private val tvItemApply:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_apply)
        }

        fun display(index:Int){
            val bean = historyList[index]
            tvItemName.text = bean.nickname
            tvItemTime.text = bean.addtime
            tvItemLength.text = bean.account_no_str
            // For example, gift_name "Rose" and gift_beans 10 give "Rose/10魔豆".
            tvItemBeans.text = "${bean.gift_name}/${bean.gift_beans}魔豆"

            // Compared as a string, so only exactly "1" counts as refundable; any other value,
            // null included, gets the gray background.
            if(bean.lock_status == "1"){
                tvItemApply.setBackgroundResource(R.drawable.bg_round_purple_home_small)
            }else{
                tvItemApply.setBackgroundResource(R.drawable.bg_round_dark_gray)
            }

            // Set again on every bind so that a recycled holder's click uses the bean now shown,
            // not one from an earlier position.
            tvItemApply.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if(bean.lock_status == "1"){
                        val id = bean.id
                        ThresholdRefundActivity.start(context,id)
                    }else{
                        "该条记录暂不支持退款".showToast()
                    }
                }
            })

            // Reports the index captured when this row was bound.
            itemView.setOnClickListener { simpleItemListener?.onItemListener(index)  }

            tvItemApply.showWith(showApply)
        }
    }
}
