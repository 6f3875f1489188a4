/*
 * Binds each UseExposureRecordData entry to one row of a recycler list built on
 * SimpleRecyclerAdapter, which gets its layout id and holder from the two overrides. For each row,
 * display reads the entry at its index and chooses an image or text preview. It then fills the
 * name, time, info, identity overlays and circular avatar, and sets click handlers that open the
 * dynamic's detail screen or the user's profile.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.UseExposureRecordData
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.utils.ImageLoader

class BeExposureRecordAdapter(context: Context, dataList: List<UseExposureRecordData>) :
    SimpleRecyclerAdapter<UseExposureRecordData>(context, dataList) {

    override fun itemView(): Int {
        return R.layout.app_item_be_exposure_record
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return UseExposureRecordHolder(itemView)
    }

    /**
     * Declared inner so display can read the adapter's context and dataList directly.
     */
    inner class UseExposureRecordHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Each lazy lookup runs once per holder on first use and is then cached, so a recycled
         * holder skips repeated findViewById calls.
         */
        private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }
        private val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }
        private val tvDynamic by lazy { itemView.findViewById<TextView>(R.id.tv_dynamic) }
        private val ivDynamic by lazy { itemView.findViewById<ImageView>(R.id.iv_dynamic) }
        private val ivBorder by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_border) }
        private val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_icon) }
        private val ivLevel by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_level) }

        override fun display(index: Int) {
            // The index must be within dataList, or the lookup throws.
            val data = dataList[index]
            // Prefer the cover image, then the picture, else show the text content
            if (data.coverUrl.isNotEmpty()) {
                ImageLoader.loadImage(context, data.coverUrl, ivDynamic)
                ivDynamic.visibility = View.VISIBLE
                tvDynamic.visibility = View.GONE
            } else if (data.pic.isNotEmpty()) {
                ImageLoader.loadImage(context, data.pic, ivDynamic)
                ivDynamic.visibility = View.VISIBLE
                tvDynamic.visibility = View.GONE
            } else {
                // Text is only written in this branch; the image branches just hide tvDynamic and
                // leave its old text.
                tvDynamic.text = data.content
                ivDynamic.visibility = View.GONE
                tvDynamic.visibility = View.VISIBLE
            }

            tvName.text = data.nickname
            tvTime.text = data.addtime
            tvInfo.text = data.text

            ivBorder.showUserIdentity(data.role_frame)
            ivLevel.showUserIdentity(data.role_url)

            ImageLoader.loadCircleImage(context, data.head_pic, ivIcon)

            // Listeners are set again on every bind, so a recycled row opens the current entry's
            // did and uid, not those of an earlier entry.
            itemView.setOnClickListener {
                NewDynamicDetailActivity.start(context, data.did)
            }

            ivIcon.setOnClickListener {
                UserInfoActivity.start(context, data.uid)
            }
        }
    }
}
