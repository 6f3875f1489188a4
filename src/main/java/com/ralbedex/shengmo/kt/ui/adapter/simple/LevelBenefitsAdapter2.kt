/*
 * Shows a list of live-stream level benefits as rows of a recycler view. Each row has a level
 * badge, a title, an optional description and an icon, and the base SimpleRecyclerAdapter supplies
 * the layout and holder through itemView() and createItemHolder(). display(index) reads dataList
 * at that position and switches between a locked and unlocked look based on the item's state. A
 * tap on a row opens a different destination depending on the item's type.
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

class LevelBenefitsAdapter2(
    context: Context,
    dataList: List<LiveLevelBenefitsItem>
) : SimpleRecyclerAdapter<LiveLevelBenefitsItem>(context, dataList) {

    override fun itemView(): Int {
        return R.layout.app_item_level_benefits
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return LevelBenefitsHolder(itemView)
    }

    inner class LevelBenefitsHolder(itemView: View) : SimpleHolder(itemView) {

        /**
         * These four views are looked up once, when the holder is built; the views below are
         * looked up on first use and then cached for this holder.
         */
        val tvLevel: TextView = itemView.findViewById(R.id.tv_live_audience_level)
        val llLevel: View = itemView.findViewById(R.id.ll_live_message_audience_level)
        val tvBenefits: TextView = itemView.findViewById(R.id.tv_benefits)
        val tvTips: TextView = itemView.findViewById(R.id.tv_tips)

        val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        val ivLock: View by lazy { itemView.findViewById<View>(R.id.iv_lock) }
        val ivBg: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_bg) }
        val flIcon: View by lazy { itemView.findViewById<View>(R.id.fl_icon) }
        val ivSign: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_live_audience_level) }

        override fun display(index: Int) {
            val item = dataList[index]

            ivSign.setImageResource(R.drawable.ic_item_live_anchor_level)
            tvLevel.text = item.level.toString()
            // The badge colour goes in bands of five levels, so level 7 gets
            // bg_round_anchor_level2. Any level outside 1..20, such as 0, a negative number or 21,
            // falls to the fifth background.
            val res = when (item.level) {
                in 1..5 -> R.drawable.bg_round_anchor_level
                in 6..10 -> R.drawable.bg_round_anchor_level2
                in 11..15 -> R.drawable.bg_round_anchor_level3
                in 16..20 -> R.drawable.bg_round_anchor_level4
                else -> R.drawable.bg_round_anchor_level5
            }
            llLevel.setBackgroundResource(res)
            tvBenefits.text = item.title
            // An empty description hides the tips view, but its text is still assigned so a
            // recycled row never keeps an old description.
            tvTips.showWith(item.desc.isNotEmpty())
            tvTips.text = item.desc
            ivIcon.loadUrlPic(item.icon)
            ivLock.showWith(item.state != "1")
            // The same icon URL is loaded into both the foreground icon and the background image.
            ivBg.loadUrlPic(item.icon)

            // Only the exact string "1" counts as unlocked; any other state, including an empty
            // one, shows the lock, the locked border and an icon at 30% opacity.
            if (item.state == "1") {
                itemView.setBackgroundResource(R.drawable.bg_border_benefits_bg)
                flIcon.alpha = 1F
            } else {
                itemView.setBackgroundResource(R.drawable.bg_border_benefits_bg_lock)
                flIcon.alpha = 0.3F
            }

            // The listener is replaced on every bind, so a recycled row acts on the item it
            // currently shows.
            itemView.setOnClickListener {
                // Type "1" opens a gift detail popup for type_id, "2" and "3" start their screens,
                // and any other type shows the description in a notice popup whose callback does
                // nothing.
                when(item.type) {
                    "1" -> {
                        CommonGiftDetailPop(context, item.type_id).showPopupWindow()
                    }
                    "2" -> AvatarFrameActivity.start(context)
                    "3" -> LiveSettingActivity.start(context)
                    else -> context.showSimpleNoticePopup(item.desc) {}
                }
            }
        }
    }
}
