/*
 * Binds live-room users to rows, with two switches fixed at construction. showRank numbers the
 * rows from 1. A non-null actionText shows a button with that text on every row except the
 * signed-in user's own. Taps go to the optional onUserClick and onActionClick callbacks along with
 * the row's bean, so the owning screen decides what follows.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LiveRankBean
import com.ralbedex.shengmo.kt.util.initSexAndAge
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith

/**
 * The users of a live room's lists (online users, link mic, rankings): rank, avatar, name, sex
 * and age, a value line, and an action button when actionText is given.
 */
class LiveRoomUserAdapter(
    context: Context,
    dataList: List<LiveRankBean.DataBean>,
    private val showRank: Boolean = false,
    private val actionText: String? = null
) : SimpleRecyclerAdapter<LiveRankBean.DataBean>(context, dataList) {

    /**
     * Both callbacks are read at tap time, so they may be set after the adapter is attached.
     */
    var onUserClick: ((LiveRankBean.DataBean) -> Unit)? = null
    var onActionClick: ((LiveRankBean.DataBean) -> Unit)? = null

    override fun itemView(): Int = R.layout.app_item_live_room_user

    override fun createItemHolder(itemView: View): SimpleHolder = UserHolder(itemView)

    inner class UserHolder(itemView: View) : SimpleHolder(itemView) {
        // Each view is looked up once, on first use, and then reused by this holder.
        private val tvRank by lazy { itemView.findViewById<TextView>(R.id.tv_item_live_user_rank) }
        private val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_item_live_user_icon) }
        private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_live_user_name) }
        private val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_live_user_info) }
        private val tvAction by lazy { itemView.findViewById<TextView>(R.id.tv_item_live_user_action) }

        override fun display(index: Int) {
            val bean = dataList[index]
            tvRank.showWith(showRank)
            // The rank is the position plus one, so list order is rank order. Index 0 shows "1".
            tvRank.text = (index + 1).toString()
            ivIcon.loadUrlPic(bean.head_pic)
            tvName.text = bean.nickname
            itemView.initSexAndAge(bean.sex, bean.age)
            tvInfo.text = bean.content
            // Hidden when actionText is null and on the signed-in user's own row, so nobody is
            // offered the action on themselves.
            tvAction.showWith(actionText != null && bean.uid != com.ralbedex.shengmo.application.MyApp.uid)
            tvAction.text = actionText
            tvAction.setOnClickListener { onActionClick?.invoke(bean) }
            itemView.setOnClickListener { onUserClick?.invoke(bean) }
        }
    }
}
