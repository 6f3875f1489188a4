/*
 * Shows a list of marquee settings as read-only rows in a RecyclerView. Each row is inflated from
 * its layout, and its holder fills it from the list item at that position. Tapping a row sends
 * that position to the listener. The listener is read when the tap happens, so it can be set after
 * binding.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LiveMarqueeBean
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class LiveMarqueeAdapter(val context: Context, val marqueeList: List<LiveMarqueeBean.DataBean>) : RecyclerView.Adapter<LiveMarqueeAdapter.LiveMarqueeHolder>() {
    /**
     * When this is null, tapping a row does nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LiveMarqueeHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_live_marquee_setting, parent, false)
        return LiveMarqueeHolder(view)
    }

    override fun onBindViewHolder(holder: LiveMarqueeHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int = marqueeList.size

    inner class LiveMarqueeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lazy lookup calls findViewById once per holder, and later binds reuse the result.
         */
        val etContent by lazy { itemView.findViewById<EditText>(R.id.et_item_content) }
        val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }
        val tvDelete by lazy { itemView.findViewById<TextView>(R.id.tv_item_delete) }
        val tvSave by lazy { itemView.findViewById<TextView>(R.id.tv_item_save) }
        val cbSwitch by lazy { itemView.findViewById<CheckBox>(R.id.cb_item_switch) }
        val rbSingle by lazy { itemView.findViewById<RadioButton>(R.id.rb_item_single) }
        val rbMulti by lazy { itemView.findViewById<RadioButton>(R.id.rb_item_multi) }
        fun display(index: Int) {
            // The controls are disabled so the row only shows the saved values and cannot be
            // edited here.
            cbSwitch.isEnabled = false
            etContent.isEnabled = false
            rbMulti.isEnabled = false
            rbSingle.isEnabled = false

            val bean = marqueeList.get(index)
            etContent.setText(bean.content)
            tvTime.setText(bean.time + "分钟")
            // Any rule other than "1" or "2" leaves both radio buttons as they were.
            when (bean.rule) {
                "1" -> rbSingle.isChecked = true
                "2" -> rbMulti.isChecked = true
            }
            // The switch is checked only for status "1"; any other value, including null, unchecks
            // it.
            cbSwitch.isChecked = bean.status == "1"
            // The listener is replaced on every bind and reports the index captured at bind time.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }
}
