/*
 * Shows each daily check-in reward in a list row with its name, image and an optional tip. The
 * base adapter takes the row layout from itemView and a holder from createItemHolder, then calls
 * display with each index.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.kt.bean.DailyGiftItem
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showWith
import com.opensource.svgaplayer.SVGAImageView

//签到奖励详情
class DailyGiftDetailAdapter(context: Context, dataList: List<DailyGiftItem>):
    SimpleRecyclerAdapter<DailyGiftItem>(context, dataList){

    override fun itemView(): Int {
        return R.layout.app_item_daily_gift_detail
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return ChipBoxGiftHolder(itemView)
    }

    inner class ChipBoxGiftHolder(itemView: View):SimpleHolder(itemView){

        /**
         * Each view is looked up on first access, then reused by this holder.
         */
        val ivPic by lazy { itemView.findViewById<ImageView>(R.id.iv_pic) }
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val tvPrice by lazy { itemView.findViewById<TextView>(R.id.tv_beans) }
        val mSVGAImage by lazy { itemView.findViewById<SVGAImageView>(R.id.svga_view) }
        val tvTips by lazy { itemView.findViewById<TextView>(R.id.tv_tips) }

        override fun display(index: Int) {
            val item = dataList.get(index)

            tvName.text = item.giftName
            loadUrlPic(ivPic, item.giftImage)

            // An empty tip hides the label, and the same check decides whether a tap does
            // anything.
            tvTips.showWith(item.tips.isNotEmpty())
            tvTips.text = item.tips

            // Setting the listener on every bind replaces the one left by an earlier item in this
            // row.
            itemView.setOnClickListener {
                if (item.tips.isNotEmpty()) {
                    // The tip text fills the name in the prompt, and confirming opens the VIP
                    // member center.
                    showSimpleTipPopup(context, "成为${item.tips}后，签到有机会获得该奖励，是否去开通会员？", "去开通") {
                        VipMemberCenterActivity.start(context)
                    }
                }
            }
        }
    }

}
