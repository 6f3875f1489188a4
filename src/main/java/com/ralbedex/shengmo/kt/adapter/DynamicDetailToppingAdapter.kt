/*
 * Binds a list of topping-usage records to RecyclerView rows, one row per record. Each row shows a
 * user's nickname, round avatar, sex badge, age, role label, identity images, add time and a usage
 * count. Tapping a row opens that user's info screen. onBindViewHolder passes only the position,
 * and the inner ToppingHolder reads the record from the adapter's recordList, which also drives
 * getItemCount.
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
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.UsedToppingRecordBean
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * Row index and list index are the same, since both item count and row content come straight from
 * recordList.
 */
class DynamicDetailToppingAdapter(val context: Context, val recordList: List<UsedToppingRecordBean.DataBean.ListBean>) : RecyclerView.Adapter<DynamicDetailToppingAdapter.ToppingHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ToppingHolder {
        // attachToRoot is false so RecyclerView attaches the view itself, while the parent still
        // supplies layout params.
        return ToppingHolder(LayoutInflater.from(context).inflate(R.layout.app_item_dynamic_detail_topping, parent, false))
    }

    override fun onBindViewHolder(holder: ToppingHolder?, position: Int) {
        // The holder is nullable in this signature, so a null holder simply skips binding.
        holder?.display(position)
    }

    override fun getItemCount(): Int = recordList.size

    inner class ToppingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up on first access and then cached for the holder's lifetime, so
         * recycled rows don't repeat findViewById.
         */
        val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_user_normal_info_name) }
        /**
         * This view shows the record's addtime (see display).
         */
        val tvItemTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_user_normal_info_address) }

        val tvItemRole by lazy { itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_role) }
        val tvItemAge by lazy { itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_age) }
        val tvItemInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }

        val ivItemIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_icon) }
        val ivItemSex by lazy { itemView.findViewById<ImageView>(R.id.iv_layout_user_normal_info_sex) }

        val llItemWealth by lazy { itemView.findViewById<View>(R.id.ll_layout_user_normal_info_wealth) }
        val llItemCharm by lazy { itemView.findViewById<View>(R.id.ll_layout_user_normal_info_charm) }
        val llItemSex by lazy { itemView.findViewById<View>(R.id.ll_layout_user_normal_info_sex_age) }

        val ivUserLevel by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_level) }
        val ivUserBorder by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_border) }

        fun display(index: Int) {
            val bean = recordList[index]
            tvItemName.text = bean.nickname
            ImageLoader.loadCircleImage(context, bean.head_pic, ivItemIcon)

            // Wealth and charm are hidden on every bind, so a recycled row never shows them.
            llItemWealth.visibility = View.GONE
            llItemCharm.visibility = View.GONE

            // Only "1" and "2" get their own background and icon. Any other value, null included,
            // takes the third style; for example, sex "3" gets the cdts background.
            when (bean.sex) {
                "1" -> {
                    llItemSex.setBackgroundResource(R.drawable.bg_user_info_sex_boy)
                    ivItemSex.setImageResource(R.drawable.nan)
                }
                "2" -> {
                    llItemSex.setBackgroundResource(R.drawable.bg_user_info_sex_girl)
                    ivItemSex.setImageResource(R.drawable.nv)
                }
                else -> {
                    llItemSex.setBackgroundResource(R.drawable.bg_user_info_sex_cdts)
                    ivItemSex.setImageResource(R.drawable.san)
                }
            }

            tvItemAge.text = bean.age

            ivUserLevel.showUserIdentity(bean.role_url)
            ivUserBorder.showUserIdentity(bean.role_frame)

            // "SM" shares the "S" background but gets its own label. Any other role is shown as-is
            // on a neutral background; for example, role "X" displays "X".
            when (bean.role) {
                "M" -> {
                    tvItemRole.setBackgroundResource(R.drawable.bg_user_info_sex_girl)
                    tvItemRole.text = "慕"
                }
                "S" -> {
                    tvItemRole.setBackgroundResource(R.drawable.bg_user_info_sex_boy)
                    tvItemRole.text = "斯"
                }
                "SM" -> {
                    tvItemRole.setBackgroundResource(R.drawable.bg_user_info_sex_boy)
                    tvItemRole.text = "双"
                }
                else -> {
                    tvItemRole.setBackgroundResource(R.drawable.bg_user_info_sex_other)
                    tvItemRole.text = bean.role
                }
            }

            tvItemTime.visibility = View.VISIBLE
            tvItemTime.text = bean.addtime
            // For example, use_num 2 and num 5 give "2次/5卡".
            tvItemInfo.text = "${bean.use_num}次/${bean.num}卡"

            // The listener is replaced on each bind and captures this row's bean, so a recycled
            // view opens the current record's uid.
            itemView.setOnClickListener {
                UserInfoActivity.start(context, bean.uid)
            }
        }

    }
}
