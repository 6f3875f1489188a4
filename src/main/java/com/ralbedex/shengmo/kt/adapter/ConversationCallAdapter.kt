/*
 * Feeds a mixed list: entry 0 stands for the user's own call button, and every later entry must be
 * a CallUserBean.DataBean. The host pushes the call state through refreshCallStatus and the
 * countdown text through refreshRemainTimeSec. Both methods rebind only row 0, which reads
 * callStatus and timeStr when it is drawn. A click reports the adapter position, so the host tells
 * the own entry (0) apart from a user (1 and up).
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.CallUserBean
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The call row of the conversation lists: position 0 is the user's own call entry (its state:
 * 0 start a call, 1 calling with the time left, 2 under review), the others are the users calling
 * now.
 */
class ConversationCallAdapter(val context: Context, val list: List<Any>) :
    RecyclerView.Adapter<ConversationCallAdapter.CallHolder>() {

    private var itemListener: OnSimpleItemListener? = null
    /**
     * 0 by default, so row 0 shows the start-call text until refreshCallStatus runs; any value
     * other than 1 or 2 falls back to that text too.
     */
    private var callStatus = 0
    /**
     * Drawn only while callStatus is 1.
     */
    private var timeStr = ""

    fun setItemListener(listener: OnSimpleItemListener?) {
        itemListener = listener
    }

    fun refreshCallStatus(status: Int, time: String) {
        callStatus = status
        timeStr = time
        notifyItemChanged(0)
    }

    /**
     * Leaves callStatus unchanged, so a new time shows only if the status is already 1.
     */
    fun refreshRemainTimeSec(time: String) {
        timeStr = time
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CallHolder =
        CallHolder(LayoutInflater.from(context).inflate(R.layout.app_item_conversation_call, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CallHolder?, position: Int) {
        // A null holder turns the bind into a no-op.
        holder ?: return
        if (position == 0) {
            holder.ivHead.setImageResource(R.drawable.app_call_start)
            holder.tvName.text = when (callStatus) {
                1 -> timeStr
                2 -> context.getString(R.string.call_in_review)
                else -> context.getString(R.string.call_start)
            }
        } else {
            // The cast throws if a row after 0 holds any other type. The name is cleared because
            // this holder may earlier have shown row 0's text.
            holder.ivHead.loadUrlPic((list[position] as CallUserBean.DataBean).head_pic)
            holder.tvName.text = ""
        }
        holder.itemView.setOnClickListener { itemListener?.onItemListener(holder.adapterPosition) }
    }

    class CallHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivHead: ImageView = itemView.findViewById(R.id.iv_item_call_head)
        val tvName: TextView = itemView.findViewById(R.id.tv_item_call_name)
    }
}
