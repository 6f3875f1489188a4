/*
 * Shows group-gift applicants as rows with avatar, nickname, time and an info line whose content
 * depends on mType, and reports row taps to an optional listener. Each inflated row gets its own
 * holder, and onBindViewHolder passes the position to display, which reads applyList at that index
 * and fills the views.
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
import com.ralbedex.shengmo.bean.GroupGiftDetailItem
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 群礼物申请 Adapter
 */
class GroupGiftApplyAdapter(
    val context: Context,
    val applyList: List<GroupGiftDetailItem>,
    val mType: Int = 1
) : RecyclerView.Adapter<GroupGiftApplyAdapter.GroupGiftApplyHolder>() {

    /**
     * Optional; while it is null, row taps are ignored.
     */
    var simpleListener: OnSimpleItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupGiftApplyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_group_gift_apply, parent, false)
        return GroupGiftApplyHolder(view)
    }

    override fun onBindViewHolder(holder: GroupGiftApplyHolder, position: Int) {
        holder.display(position)
    }

    override fun getItemCount(): Int {
        return applyList.size
    }

    inner class GroupGiftApplyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder on first use and then reused across rebinds.
         */
        private val ivItemIcon by lazy { itemView.findViewById<ImageView>(R.id.civ_item_icon) }
        private val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvItemTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }
        private val tvItemInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }

        fun display(index: Int) {
            val item = applyList[index]
            ImageLoader.loadImage(context, ivItemIcon, item.headPic)
            tvItemName.text = item.nickname
            tvItemTime.text = item.gettime
            // mType 3 shows the count with a 个 suffix, 2 shows it with a 魔豆 suffix (num 5 gives
            // "5魔豆"), and any other value, including the default 1, shows the gift name.
            when (mType) {
                3 -> tvItemInfo.text = "${item.num}个"
                2 -> tvItemInfo.text = "${item.num}魔豆"
                else -> tvItemInfo.text = item.giftName
            }

            // Passes the position captured at bind time, not the item itself.
            itemView.setOnClickListener {
                simpleListener?.onItemListener(index)
            }
        }
    }
}
