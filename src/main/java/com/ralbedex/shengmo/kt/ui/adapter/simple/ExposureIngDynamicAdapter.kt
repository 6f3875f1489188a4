/*
 * RecyclerView adapter for a feed of exposure posts, where each row shows avatar, name, time, text
 * and an optional picture grid, and a tap opens the detail screen for that row's exposure id. The
 * two overrides hand SimpleRecyclerAdapter the row layout and the holder type. The holder binds
 * one row per display call.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.customview.NineGridViewWrapper
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.ui.activity.superexposure.ExposureDetailActivity
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.NineGridUtils
import com.lzy.ninegrid.NineGridView

class ExposureIngDynamicAdapter(
    context: Context,
    dataList: MutableList<out DynamicListData.DataBean>
)
    : SimpleRecyclerAdapter<DynamicListData.DataBean>(context, dataList) {

    override fun itemView(): Int {
        return R.layout.app_item_exposuring_dynamic
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return ExposureIngDynamicHolder(itemView)
    }

    inner class ExposureIngDynamicHolder(itemView: View) : SimpleHolder(itemView) {

        /**
         * Each view is looked up once per holder, on its first use in display, and reused on later
         * rebinds of the recycled row.
         */
        private val tvName : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvTime : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }
        private val tvState : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_state) }
        private val tvContent : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }

        private val ivIcon : ImageView by lazy { itemView.findViewById<ImageView>(R.id.civ_item_icon) }
        private val nineView : NineGridView by lazy { itemView.findViewById<NineGridView>(R.id.nine_grid_view) }
        private val nineWrapper : NineGridViewWrapper by lazy { itemView.findViewById<NineGridViewWrapper>(R.id.nine_grid_wrapper) }
        private val flPic : View by lazy { itemView.findViewById<View>(R.id.fl_pic) }

        /**
         * Every field set here is set on each bind, and flPic gets a visibility in both branches,
         * so a recycled row keeps no picture frame from an earlier item.
         */
        override fun display(index: Int) {
            val data = dataList[index]

            ImageLoader.loadImage(context, data.head_pic, ivIcon)
            tvName.text = data.nickname
            tvTime.text = data.addtime
            tvContent.text = data.content

            tvContent.showWith(data.content.isNotEmpty())

            // With no cover and no pictures, the whole picture frame is hidden rather than an
            // empty grid shown.
            if (data.coverUrl.isEmpty() && data.pic.isEmpty()) {
                flPic.visibility = View.GONE
            } else {
                flPic.visibility = View.VISIBLE
                val normalImg = ArrayList<String>()
                val thumbnailImg = ArrayList<String>()

                // A cover image takes the place of the picture list
                if (data.coverUrl.isNotEmpty()) {
                    normalImg.add(data.coverUrl)
                    thumbnailImg.add(data.coverUrl)
                } else {
                    // Full-size images come from pic and thumbnails from sypic, and both lists go
                    // to NineGridUtils.loadPics side by side.
                    normalImg.addAll(data.pic)
                    thumbnailImg.addAll(data.sypic)
                }
                NineGridUtils.loadPics(context, normalImg, thumbnailImg, nineView, nineWrapper)
            }

            // The state label and the whole row open the same detail screen. Both handlers read
            // dataList[index] when tapped, not when bound.
            tvState.setOnClickListener {
                val exposureId = dataList[index].exposure_id
                ExposureDetailActivity.start(context, exposureId)
            }

            itemView.setOnClickListener {
                val exposureId = dataList[index].exposure_id
                ExposureDetailActivity.start(context, exposureId)
            }
        }
    }
}
