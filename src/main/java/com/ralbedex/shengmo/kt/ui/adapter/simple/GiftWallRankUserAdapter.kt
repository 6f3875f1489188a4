/*
 * Binds gift-wall ranking rows: createItemHolder supplies a GiftWallHolder for the inflated row,
 * and display fills it from dataList at that position, so the list order is the ranking shown.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.GiftWallDetailUserData
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.setContentColor

class GiftWallRankUserAdapter(context: Context, dataList: MutableList<GiftWallDetailUserData>) : SimpleRecyclerAdapter<GiftWallDetailUserData>(context, dataList) {

    override fun itemView() = R.layout.app_item_gift_rank_user

    override fun createItemHolder(itemView: View): SimpleHolder {
        return GiftWallHolder(itemView)
    }

    inner class GiftWallHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        val layoutAvatar by lazy { itemView.findViewById<View>(R.id.layout_user_avatar) }
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_info) }
        val ivRank by lazy { itemView.findViewById<ImageView>(R.id.iv_rank) }

        override fun display(index: Int) {
            val data = dataList[index]

            layoutAvatar.initUserAvatar(context, data.head_pic, "", "", "")
            tvName.text = data.nickname
            tvInfo.text = data.text
            // The badge depends only on position: rows 0, 1 and 2 get the top-three icons. Every
            // later row gets a transparent image, which also clears a badge left from a recycled
            // holder.
            when (index) {
                0 -> ivRank.setImageResource(R.drawable.ic_reward_ranking_top_one)
                1 -> ivRank.setImageResource(R.drawable.ic_reward_ranking_top_two)
                2 -> ivRank.setImageResource(R.drawable.ic_reward_ranking_top_three)
                else -> ivRank.setImageResource(R.color.transparent)
            }

            // The first row uses wealthBgColor for both texts. Other rows use white for the name
            // and line_gray for the info.
            tvName.setContentColor(if (index == 0) R.color.wealthBgColor else R.color.white)
            tvInfo.setContentColor(if (index == 0) R.color.wealthBgColor else R.color.line_gray)

            // Tapping anywhere on the row opens that user's profile by uid.
            itemView.setOnClickListener { UserInfoActivity.start(context, data.uid) }
        }
    }

}
