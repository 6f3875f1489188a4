/*
 * Displays a list of safe card records in a RecyclerView and opens handling popups or dialogs for
 * a chosen record. The adapter reads from the shared recordList by position, both when binding
 * rows and when building a popup or dialog title. Each row shows the two nicknames, colored by
 * their sex codes, the two times and the remark. Clicking either nickname opens that user's info
 * screen. When a popup or dialog reports success, the optional simpleItemListener is called with
 * the record's position.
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

class SafeCardOperatedAdapter(val context: Context, val recordList: ArrayList<AdminSafeCardItem>) : RecyclerView.Adapter<SafeCardOperatedAdapter.SafeCardOperateHolder>() {

    /**
     * Optional callback that receives the row position once handling succeeds; it stays null until
     * it is set.
     */
    @JvmField var simpleItemListener : OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SafeCardOperateHolder {
        return SafeCardOperateHolder(LayoutInflater.from(context).inflate(R.layout.app_item_safe_card_operated, parent, false))
    }

    override fun onBindViewHolder(holder: SafeCardOperateHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return recordList.size
    }

    inner class SafeCardOperateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvFrom: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_from) }

        private val tvTo: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_to) }

        private val tvDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }

        private val tvHandleDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_handle_date) }

        private val tvState: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_state) }

        /**
         * The position must be a valid index into recordList, or the lookup throws.
         */
        fun display(position: Int) {
            val safeCard = recordList[position]
            this.tvFrom.text = safeCard.nickname
            this.tvTo.text = safeCard.fnickname
            // Codes "1", "2" and "3" pick the boyColor, girlColor or cdtColor resource; any other
            // value leaves the text color as it is.
            when(safeCard.sex){
                "1" -> this.tvFrom.setTextColor(context.resources.getColor(R.color.boyColor))
                "2" -> this.tvFrom.setTextColor(context.resources.getColor(R.color.girlColor))
                "3" -> this.tvFrom.setTextColor(context.resources.getColor(R.color.cdtColor))
            }
            when(safeCard.fsex){
                "1" -> this.tvTo.setTextColor(context.resources.getColor(R.color.boyColor))
                "2" -> this.tvTo.setTextColor(context.resources.getColor(R.color.girlColor))
                "3" -> this.tvTo.setTextColor(context.resources.getColor(R.color.cdtColor))
            }
            this.tvDate.text = "查询:" + safeCard.addtime
            this.tvHandleDate.text = "处理:" + safeCard.updatetime
            this.tvState.text = safeCard.remark

            // Listeners are attached again on every bind, so a recycled row always opens the user
            // for its current record.
            this.tvFrom.setOnClickListener { UserInfoActivity.start(context, safeCard.uid) }
            this.tvTo.setOnClickListener { UserInfoActivity.start(context, safeCard.fuid) }
        }
    }

    fun showHandlerCardPop(position: Int) {
        val safeCard = recordList[position]
        val fid = safeCard.id
        // For example, nicknames A and B give the title "A 查询 B".
        val title = "${safeCard.nickname} 查询 ${safeCard.fnickname}"
        HandleSafeCardPop(context, fid, title).apply {
            showPopupWindow()
            // The success callback forwards the position captured when the popup was opened.
            handleListener = object : HandleSafeCardPop.HandleListener {
                override fun handlerSuc() {
                    this@SafeCardOperatedAdapter.simpleItemListener?.onItemListener(position)
                }
            }
        }
    }

    fun showHandleCardDialog(position: Int) {
        val safeCard = recordList[position]
        val fid = safeCard.id
        val title = "${safeCard.nickname} 查询 ${safeCard.fnickname}"
        HandleSafeCardDialog.newInstance(fid, title).apply {
            // The context must be a FragmentActivity, or this cast throws a ClassCastException.
            show((this@SafeCardOperatedAdapter.context as FragmentActivity).supportFragmentManager, "handle")
            // As in the popup, success reports the position that was captured when the dialog was
            // opened.
            handleListener = object : HandleSafeCardDialog.HandleListener{
                override fun handlerSuc() {
                    this@SafeCardOperatedAdapter.simpleItemListener?.onItemListener(position)
                }
            }
        }
    }

}
