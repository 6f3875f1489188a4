/*
 * Binds each level-benefit entry to a card showing a level badge, a title, an optional tip, the
 * icon, and locked or unlocked styling. The badge background depends on the level band, and the
 * lock styling depends on whether state is "1". A tap then routes by the item's type to a gift
 * popup, another screen, or a plain notice.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.LiveLevelBenefitsItem
import com.ralbedex.shengmo.kt.ui.activity.LiveSettingActivity
import com.ralbedex.shengmo.kt.ui.activity.decoration.AvatarFrameActivity
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showSimpleNoticePopup
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.timlive.kt.ui.view.CommonGiftDetailPop

class LevelBenefitsAdapter(context: Context, dataList: List<LiveLevelBenefitsItem>) :
    SimpleRecyclerAdapter<LiveLevelBenefitsItem>(context, dataList) {
    override fun itemView() = R.layout.app_item_level_benefits

    override fun createItemHolder(itemView: View): SimpleHolder {
        return LevelBenefitsHolder(itemView)
    }

    inner class LevelBenefitsHolder(itemView: View) : SimpleHolder(itemView) {


        val tvLevel = itemView.findViewById<TextView>(R.id.tv_live_audience_level)
        val llLevel = itemView.findViewById<View>(R.id.ll_live_message_audience_level)
        val tvBenefits = itemView.findViewById<TextView>(R.id.tv_benefits)
        val tvTips = itemView.findViewById<TextView>(R.id.tv_tips)

        /**
         * These four views are looked up on first use, while the four above are found when the
         * holder is built.
         */
        val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        val ivLock by lazy { itemView.findViewById<View>(R.id.iv_lock) }
        val ivBg by lazy { itemView.findViewById<ImageView>(R.id.iv_bg) }
        val flIcon by lazy { itemView.findViewById<View>(R.id.fl_icon) }
        override fun display(index: Int) {
            val item = dataList[index]

            tvLevel.text = item.level.toString()

            // One drawable covers each band of five levels. Level 7 uses the second drawable, and
            // 0, negative levels or anything above 20 fall through to the fifth.
            val res = when (item.level) {
                in 1..5 -> R.drawable.bg_round_audience_level
                in 6..10 -> R.drawable.bg_round_audience_level2
                in 11..15 -> R.drawable.bg_round_audience_level3
                in 16..20 -> R.drawable.bg_round_audience_level4
                else -> R.drawable.bg_round_audience_level5
            }
            llLevel.setBackgroundResource(res)


            tvBenefits.text = item.title

            // The tip line is hidden when desc is empty, so no blank gap shows.
            tvTips.showWith(item.desc.isNotEmpty())
            tvTips.text = item.desc

            // The same icon URL feeds both the foreground icon and the background image.
            ivIcon.loadUrlPic( item.icon  )
            // The lock mark shows for every state except "1", matching the dimmed styling below.
            ivLock.showWith(item.state != "1")
            ivBg.loadUrlPic(item.icon  )


            // Only state "1" counts as unlocked and gets the normal border at full opacity. Any
            // other value, even empty, gets the locked border and dims the icon to 30%.
            if (item.state=="1"){
                itemView.setBackgroundResource(R.drawable.bg_border_benefits_bg)
                flIcon.alpha=1f
            }else{
                itemView.setBackgroundResource(R.drawable.bg_border_benefits_bg_lock)
                flIcon.alpha=0.3f
            }


            // Taps are handled whether or not the benefit is locked. Type "1" opens the gift
            // detail popup for type_id, "2" opens the avatar frame screen, "3" opens live
            // settings, and any other value shows desc in a notice popup.
            itemView.setOnClickListener {
                val ctx = context

                when(item.type  ){
                    "1"->{
                        CommonGiftDetailPop(ctx, item.type_id).showPopupWindow()
                    }
                    "2"->{
                        AvatarFrameActivity.start(ctx)
                    }
                    "3"->{
                        LiveSettingActivity.start(ctx)
                    }
                    else -> ctx.showSimpleNoticePopup(item.desc ){}
                }


            }


        }
    }

}
