package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.LiveRankBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * A reward ranking, one user a row: place, avatar, name and what they gave (content); a tap opens
 * the user. type is the ranking's kind (1 a live's rewards, 3 a gift wall's, ...).
 */
class RecordRewardRankAdapter(context: Context, rankList: List<LiveRankBean.DataBean>, val type: Int) :
    SimpleRecyclerAdapter<LiveRankBean.DataBean>(context, rankList) {

    override fun itemView(): Int = R.layout.app_item_record_reward_rank

    override fun createItemHolder(itemView: View): SimpleHolder = object : SimpleHolder(itemView) {
        override fun display(index: Int) {
            val item = dataList[index]
            itemView.findViewById<TextView>(R.id.tv_item_rank_num).text = (index + 1).toString()
            ImageLoader.loadCircleImage(context, item.head_pic, itemView.findViewById<ImageView>(R.id.iv_item_rank_head))
            itemView.findViewById<TextView>(R.id.tv_item_rank_name).text = item.nickname
            itemView.findViewById<TextView>(R.id.tv_item_rank_content).text = item.content
            itemView.setOnClickListener { UserInfoActivity.start(context, item.uid) }
        }
    }
}
