/*
 * Shows a list of ExamineUserSignItem entries as RecyclerView rows built on SimpleRecyclerAdapter,
 * supplying the row layout and a holder for it. Each time a row is bound, the holder reads the
 * item at that index from dataList, loads the avatar through ImageLoader, fills the name, date and
 * content text, and sets a tap that opens the profile for the item's uid.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.ExamineUserSignItem
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.utils.ImageLoader

class ExamineUserSignAdapter(context: Context, dataList: List<ExamineUserSignItem>) :
    SimpleRecyclerAdapter<ExamineUserSignItem>(context, dataList) {

    override fun itemView() = R.layout.app_item_examine_user_sign

    override fun createItemHolder(itemView: View) = ExamineUserSignHolder(itemView)

    /**
     * Declared inner so display can read the adapter's dataList and context.
     */
    inner class ExamineUserSignHolder(itemView: View) : SimpleHolder(itemView) {

        // Each view is looked up once per holder, on first access, and then reused when the holder
        // is bound again.
        private val ivHead: ImageView by lazy {
            itemView.findViewById(R.id.iv_user_avatar_icon)
        }
        private val tvName: TextView by lazy {
            itemView.findViewById(R.id.tv_item_name)
        }
        private val tvDate: TextView by lazy {
            itemView.findViewById(R.id.tv_item_date)
        }
        private val tvContent: TextView by lazy {
            itemView.findViewById(R.id.tv_item_content)
        }

        override fun display(index: Int) {
            // The index must lie within dataList, or the list access throws.
            val item = dataList[index]
            ImageLoader.loadImage(context, item.head_pic, ivHead)
            tvName.text = item.nickname
            tvDate.text = item.add_time
            tvContent.text = item.content

            // Tapping the row opens the user's profile
            itemView.clickDelay {
                UserInfoActivity.start(context, item.uid)
            }
        }
    }
}
