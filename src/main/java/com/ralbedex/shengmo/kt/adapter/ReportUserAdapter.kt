/*
 * Shows each reported user as an avatar in a RecyclerView list built on SimpleRecyclerAdapter.
 * That base class takes the row layout from itemView and the holder from createItemHolder. Tapping
 * a row opens that user's profile page.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.ReportUserData
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.loadUrlPic

/**
 * 举报用户 adapter
 */
class ReportUserAdapter(context: Context,
                        dataList: List<ReportUserData>)
                        : SimpleRecyclerAdapter<ReportUserData>(context, dataList) {
    override fun itemView(): Int {
        return R.layout.app_item_report_user
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return ReportUserViewHolder(itemView)
    }

    inner class ReportUserViewHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Looked up once per holder, on first use, and reused when the row is recycled.
         */
        val ivIcon by lazy {
            itemView.findViewById<ImageView>(R.id.iv_item_pic)
        }

        override fun display(index: Int) {
            ivIcon.loadUrlPic(dataList[index].head_pic)
            // Registered on each display with the uid at the holder's current index, so a recycled
            // row opens the user it now shows.
            itemView.clickDelay {
                UserInfoActivity.start(context, dataList[index].uid)
            }
        }
    }
}
