/*
 * A RecyclerView adapter that lets the user edit a list of marquee entries. Each row binds one
 * bean from marqueeList into text fields, two radio buttons and a checkbox. Save copies the
 * widgets back into that bean and sends it through HttpHelper. Delete asks for confirmation in a
 * popup, sends a delete request, and removes the row only when the request succeeds. The holders
 * and the adapter share marqueeList and change it in place: saving rewrites a bean's fields and
 * deleting removes an entry.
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
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.NormalTipsPop

class LiveMarqueeAdapter2(val context: Context, val marqueeList: ArrayList<LiveMarqueeBean.DataBean>) :RecyclerView.Adapter<LiveMarqueeAdapter2.LiveMarqueeHolder>(){

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LiveMarqueeHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.app_item_live_marquee_setting2, parent,false)
        return LiveMarqueeHolder(view)
    }

    override fun onBindViewHolder(holder: LiveMarqueeHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return marqueeList.size
    }

    /**
     * Runs after the Save click has already written the edits into the bean. On success it shows
     * the server message and rebinds the row from that bean. On failure it only shows a toast, and
     * the bean keeps the edited values.
     */
    fun saveData(marqueeData:LiveMarqueeBean.DataBean,index: Int){
        HttpHelper.getInstance().saveLiveMarquee(marqueeData,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                notifyItemChanged(index)
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }

    inner class LiveMarqueeHolder(itemView: View) :RecyclerView.ViewHolder(itemView){

        /**
         * Each lazy view is looked up once per holder, on first access, and reused on every later
         * rebind of that recycled holder.
         */
        val etContent by lazy {
            itemView.findViewById<EditText>(R.id.et_item_content)
        }
        val tvTime by lazy {
            itemView.findViewById<EditText>(R.id.tv_item_time)
        }
        val tvDelete by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_delete)
        }
        val tvSave by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_save)
        }
        val cbSwitch by lazy {
            itemView.findViewById<CheckBox>(R.id.cb_item_switch)
        }
        val rbSingle by lazy {
            itemView.findViewById<RadioButton>(R.id.rb_item_single)
        }
        val rbMulti by lazy {
            itemView.findViewById<RadioButton>(R.id.rb_item_multi)
        }

        fun display(index:Int){
            val bean = marqueeList.get(index)
            etContent.setText(bean.content)
            tvTime.setText(bean.time)
            // A rule value other than "1" or "2" changes neither button, so both keep whatever
            // checked state they already had.
            when(bean.rule){
                "1"-> rbSingle.isChecked = true
                "2"-> rbMulti.isChecked = true
            }
            // Only status "1" checks the switch. Any other value, null included, unchecks it.
            cbSwitch.isChecked = bean.status == "1"
            tvSave.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The position is read at click time rather than taken from the bound index,
                    // because earlier removals may have shifted this row. NO_POSITION while a
                    // layout change is pending means the click is ignored.
                    val pos = adapterPosition
                    if (pos == RecyclerView.NO_POSITION) return
                    var bean = marqueeList.get(pos)
                    bean.content = etContent.text.toString()
                    bean.time = tvTime.text.toString()
                    // Values are written back in the same "1"/"2" encoding that display reads.
                    // Rule becomes "2" whenever the single button is unchecked, even if neither
                    // button is checked.
                    bean.status = if(cbSwitch.isChecked)"1" else "2"
                    bean.rule = if(rbSingle.isChecked)"1" else"2"
                    saveData(bean,pos)
                }
            })
            tvDelete.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val pos = adapterPosition
                    if (pos == RecyclerView.NO_POSITION) return
                    showDeleteTip(pos)
                }
            })
        }
    }

    /**
     * Builds a confirm popup. Cancel only closes it. Confirm closes it and then starts the delete
     * for the given index.
     */
    private fun showDeleteTip(index: Int) {
        var normalTipsPop = NormalTipsPop.Builder(context)
            .setTitle("提示")
            .setInfo("是否删除该条跑马灯?")
            .setCancelStr("取消")
            .setConfirmStr("确定")
            .build()
        normalTipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                normalTipsPop.dismiss()
            }

            override fun confirmClick() {
                normalTipsPop.dismiss()
                deleteData(index)
            }
        })
        normalTipsPop.showPopupWindow()
    }

    /**
     * The index is the position captured at click time. On success the entry is removed from the
     * list and notifyItemRemoved shifts later rows down by one. For example, deleting row 1 of 3
     * moves the old row 2 to position 1.
     */
    private fun deleteData(index: Int) {
        HttpHelper.getInstance().deleteLiveMarquee(marqueeList.get(index).id,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                marqueeList.removeAt(index)
                notifyItemRemoved(index)
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }
}
