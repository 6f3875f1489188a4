/*
 * Shows a list of users as rows with an avatar, a nickname and an identity icon, and reports taps
 * by position. onCreateViewHolder inflates a row, and the holder finds its views once.
 * onBindViewHolder passes the position to display, which reads the item from dataList and wires
 * the row click to simpleItemListener.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SimpleUserItem
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.CircleImageView

/**
 * dataList is read by getItemCount and on every bind, so after it is replaced or changed the
 * adapter must be notified for the rows to match it.
 */
class UserShareRelationAdapter(val context: Context, var dataList: ArrayList<SimpleUserItem>) : RecyclerView.Adapter<UserShareRelationAdapter.GroupInviteChatHolder>(){

    /**
     * Stays null until it is set, and while it is null, taps on a row do nothing.
     */
    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    var chooseIndexList = arrayListOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): GroupInviteChatHolder {
        return GroupInviteChatHolder(LayoutInflater.from(context).inflate(R.layout.app_item_user_share,parent,false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: GroupInviteChatHolder?, position: Int) {
        holder?.display(position)
    }

    inner class GroupInviteChatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var ivIcon: CircleImageView = itemView.findViewById(R.id.iv_item_icon)
        private var ivLevel: ImageView = itemView.findViewById(R.id.iv_item_level)
        private var tvName: TextView = itemView.findViewById(R.id.tv_item_nickname)

        fun display(index: Int){
            val simpleUserItem = dataList[index]
            ImageLoader.loadImage(context, simpleUserItem.head_pic, ivIcon, R.mipmap.morentouxiang)
            tvName.text = simpleUserItem.nickname
            // sex is a string code: "1" gives boyColor, "2" gives girlColor, and any other value
            // falls to cdtColor.
            tvName.setTextColor(when(simpleUserItem.sex){
                "1" -> ContextCompat.getColor(tvName.context,R.color.boyColor)
                "2" -> ContextCompat.getColor(tvName.context,R.color.girlColor)
                else -> ContextCompat.getColor(tvName.context,R.color.cdtColor)
            })
            showUserIdentity(ivLevel, simpleUserItem.role_url)

            // The listener is read when the row is tapped, so one set after binding still receives
            // taps. It gets the index from bind time, for example 3 for the fourth row.
            itemView.setOnClickListener {
                simpleItemListener?.onItemListener(index)
            }
        }
    }
}
