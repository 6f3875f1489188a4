/*
 * Binds a ranked list of users and the gifts each received to rows of a RecyclerView. The base
 * SimpleRecyclerAdapter takes the row layout from itemView() and a holder for each row from
 * createItemHolder(). Each holder's display(index) then reads the matching entry from dataList.
 * That one index sets both which item is bound and the rank shown.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.WishBoxRankItem
import com.ralbedex.shengmo.kt.util.initRole
import com.ralbedex.shengmo.kt.util.initSexAndAge
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith

/**
 * Only supplies the row layout and the holder type; list storage and binding order are left to
 * SimpleRecyclerAdapter.
 */
class WishBoxRankAdapter(context: Context, dataList: MutableList<WishBoxRankItem>) :
    SimpleRecyclerAdapter<WishBoxRankItem>(context, dataList) {


    override fun itemView(): Int {
        return R.layout.app_item_wish_ranking
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return WishBoxRankHolder(itemView)
    }

    inner class WishBoxRankHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Each lazy lookup runs findViewById once, on first access in a given holder, and reuses
         * the view after that.
         */
        val userAvatar: View by lazy { itemView.findViewById<View>(R.id.layout_user_avatar) }
        val userVal: View by lazy { itemView.findViewById<View>(R.id.layout_user_val) }
        val tvNickname: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        val tvCount: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_count) }
        val flItemOne: View by lazy { itemView.findViewById<View>(R.id.fl_item_one) }
        val flItemTwo: View by lazy { itemView.findViewById<View>(R.id.fl_item_two) }
        val flItemThree: View by lazy { itemView.findViewById<View>(R.id.fl_item_three) }
        val ivItemOne: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_one) }
        val ivItemTwo: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_two) }
        val ivItemThree: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_three) }
        val tvNumOne: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_num_one) }
        val tvNumTwo: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_num_two) }
        val tvNumThree: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_num_three) }
        val tvItemIndex: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_index) }
        val ivItemIndex: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_index) }


        /**
         * Holders are recycled, so every visible field is reset here on each call rather than
         * relying on the state left by an earlier row.
         */
        override fun display(index: Int) {
            val item = dataList[index]
            userAvatar.initUserAvatar(context,item.head_pic,item.role_url,item.role_frame,"1")
            userVal.initSexAndAge(item.sex,item.age)
            userVal.initRole(item.role)
            tvCount.text = item.all_beans
            tvNickname.text = item.nickname
            // All three gift slots are hidden first so a recycled row does not keep stale gifts.
            // For example, a row with one gift bound after a row with three shows only slot one.
            flItemOne.showWith(false)
            flItemTwo.showWith(false)
            flItemThree.showWith(false)
            // At most the first three gift_data entries are shown; any further entries are
            // ignored.
            if(item.gift_data.isNotEmpty()){
                flItemOne.showWith(true)
                ivItemOne.loadUrlPic(item.gift_data[0].gift_image)
                tvNumOne.text = "x${item.gift_data[0].all_num}"
            }
            if(item.gift_data.size>1){
                flItemTwo.showWith(true)
                ivItemTwo.loadUrlPic(item.gift_data[1].gift_image)
                tvNumTwo.text = "x${item.gift_data[1].all_num}"
            }
            if(item.gift_data.size>2){
                flItemThree.showWith(true)
                ivItemThree.loadUrlPic(item.gift_data[2].gift_image)
                tvNumThree.text = "x${item.gift_data[2].all_num}"
            }
            // top three ranks show a medal image, the rest show their number
            ivItemIndex.showWith(index < 3)
            // Since index > 2 is the exact complement of index < 3, exactly one of the medal image
            // and the rank text is visible.
            tvItemIndex.showWith(index > 2)

            when (index) {
                0 -> {
                    ivItemIndex.setImageResource(R.drawable.ic_reward_ranking_top_one)
                }
                1 -> {
                    ivItemIndex.setImageResource(R.drawable.ic_reward_ranking_top_two)
                }
                2 -> {
                    ivItemIndex.setImageResource(R.drawable.ic_reward_ranking_top_three)
                }
                else -> {
                    // Ranks shown are one-based, so index 3 shows "4".
                    tvItemIndex.text = index.inc().toString()
                }
            }

            // The listener is set again on every bind, so a recycled row opens the uid of the item
            // it currently shows.
            userAvatar.setOnClickListener {
                UserInfoActivity.start(context,item.uid)
            }
        }

    }

}
