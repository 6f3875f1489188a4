/*
 * Binds group entries under review into a RecyclerView list, with each row's holder reading its
 * entry from dataList by position. The holder loads the group picture, shows the name, edit time
 * and introduction, and hides the nested list, media label and video frame. Tapping the row opens
 * GroupDetailActivity for the entry's gid. Taps on the name and media label go to
 * onExamineListener by position. Rows whose status is non-empty get a gray background.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineGroupInfoItem
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.ImageLoader

class ExamineGroupInfoAdapter(context: Context, dataList: MutableList<ExamineGroupInfoItem>) :
    SimpleRecyclerAdapter<ExamineGroupInfoItem>(context, dataList) {

    /**
     * Nullable, so taps on the name and media label do nothing until a caller assigns it.
     */
    @JvmField var onExamineListener: OnExamineListener? = null
    fun setOnExamineListener(onExamineListener: OnExamineListener?) {
        this.onExamineListener = onExamineListener
    }

    override fun itemView(): Int = R.layout.app_item_examine_user_sign

    override fun createItemHolder(itemView: View): SimpleHolder {
        return ExamineUserInformationHolder(itemView)
    }


    /**
     * The prompt numbers pictures from one, so index 2 reads as the third picture. deleteOnePic
     * runs only on confirm, with the original zero-based index.
     */
    fun showDeleteTip(index: Int) {

        context.showSimpleTipPopup(
            "是否删除该图片(第${index + 1}张)？",
            action = {
                deleteOnePic(index)
            })
    }

    var mCurrentIndex = 0


    private fun playVoice(url: String) {

    }

    fun deleteOnePic(index: Int) {

    }

    inner class ExamineUserInformationHolder(itemView: View) : SimpleHolder(itemView) {

        private val ivHead by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_icon) }

        private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

        private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }

        private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }

        private val rvContent by lazy { itemView.findViewById<RecyclerView>(R.id.rv_item_content) }

        private val ivLevel by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_level) }

        private val ivFrame by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_border) }

        private val tvMedia by lazy { itemView.findViewById<TextView>(R.id.tv_item_media) }

        private val flVideo by lazy { itemView.findViewById<View>(R.id.fl_video) }
        private val ivCover by lazy { itemView.findViewById<ImageView>(R.id.iv_cover) }
        private val ivHeader by lazy { itemView.findViewById<ImageView>(R.id.iv_header) }

        override fun display(index: Int) {

            // The position passed in must lie within dataList.
            val item = dataList[index]
            ImageLoader.loadCircleImage(context, item.group_pic, ivHead)
            tvName.text = item.groupname
            tvDate.text = item.edittime

            itemView.clickDelay {
                GroupDetailActivity.start(context, item.gid)
            }

            //文字显示
            val containText = item.introduce.length > 0

            // Every visibility is set on each bind because holders are recycled and would
            // otherwise keep a previous row's state. The text view shows only when the
            // introduction is non-empty.
            tvContent.showWith(containText)
            rvContent.showWith(false)

            //语音和视频
            tvMedia.showWith(false)
            flVideo.showWith(false)

            // Whether the header shows depends on isNotEmptyNum for group_pic, but the picture is
            // loaded either way.
            ivHeader.showWith(item.group_pic.isNotEmptyNum())
            loadUrlPic(ivHeader, item.group_pic)
            tvContent.text = item.introduce

            // The listener receives the row position, not the item, so callers look the entry up
            // in dataList themselves.
            tvMedia.clickDelay {
                onExamineListener?.doExaminePlayVoice(index)
            }

            tvName.setOnClickListener {
                onExamineListener?.doExamineClick(index)
            }
            val status = item.status
            // A null or empty status gives a transparent background, and any other status gives
            // line_gray. Both branches assign a background, so a reused holder never keeps an old
            // one.
            itemView.setBackgroundResource(if (status == null || status.isEmpty()) R.color.transparent else R.color.line_gray)
        }
    }

    /**
     * Callbacks that the host implements to handle name taps and voice playback for a given row
     * position.
     */
    interface OnExamineListener {
        fun doExamineClick(index: Int)
        fun doExaminePlayVoice(index: Int)
    }
}
