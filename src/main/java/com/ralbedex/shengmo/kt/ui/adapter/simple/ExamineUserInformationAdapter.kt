/*
 * Binds a review list of user-submitted profile content, where the adapter-wide type string
 * decides which single view each row shows: text, a photo grid, a voice entry, a video cover or
 * one image. The holder fills the avatar, name, badges and date, then wires taps to previews,
 * players or the listener. Deleting a photo runs in order: a long-press records the row in
 * mCurrentIndex, showDeleteTip asks for confirmation, and deleteOnePic sends the request and, on
 * success, removes the photo locally and rebinds the row.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.VideoPlayerActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.UserInfoAdminMaskRecyclerAdapter
import com.ralbedex.shengmo.kt.bean.ExamineUserInformationItem
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showSexColor
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.ImageLoader
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity

/**
 * The type is fixed for the whole adapter, so every row shows the same kind of content.
 */
class ExamineUserInformationAdapter(context: Context, dataList: MutableList<ExamineUserInformationItem>, val type: String) : SimpleRecyclerAdapter<ExamineUserInformationItem>(context, dataList) {

    /**
     * While this is null, taps on the name and the voice entry do nothing because both calls go
     * through a safe call.
     */
    @JvmField var onExamineListener: OnExamineListener? = null
    fun setOnExamineListener(onExamineListener: OnExamineListener?) {
        this.onExamineListener = onExamineListener
    }

    /**
     * Holds the row whose photo is waiting for deletion. Only the most recent long-press is kept,
     * and deleteOnePic reads it.
     */
    var mCurrentIndex: Int = 0

    override fun itemView() = R.layout.app_item_examine_user_sign

    override fun createItemHolder(itemView: View): SimpleHolder = ExamineUserInformationHolder(itemView)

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

        // Visibility is set on every bind, so a recycled holder never keeps a view from an earlier
        // type.
        override fun display(index: Int) {
            val data = dataList[index]

            ImageLoader.loadCircleImage(context, data.head_pic, ivHead)
            tvName.text = data.nickname
            tvName.showSexColor(data.sex)
            ivLevel.showUserIdentity(data.role_url)
            ivFrame.showUserIdentity(data.role_frame)
            tvDate.text = data.charge_time

            itemView.clickDelay { UserInfoActivity.start(context, data.uid) }

            // Exactly one content view matches a known type. For example, "identity" shows only
            // rvContent and hides the other four.
            tvContent.showWith(type == "introduce" || type == "live_title")
            rvContent.showWith(type == "photo" || type == "identity" || type == "identity_real")
            tvMedia.showWith(type == "media")
            flVideo.showWith(type == "video")
            ivHeader.showWith(type == "head_pic" || type == "live_poster")

            // Both types reuse ivHeader and differ only in which URL is loaded and previewed.
            if (type == "head_pic") {
                ivHeader.loadUrlPic(data.head_pic)
                ivHeader.clickDelay { ImagePreviewActivity.previewImage(context, data.head_pic) }
            } else if (type == "live_poster") {
                ivHeader.loadUrlPic(data.live_poster)
                ivHeader.clickDelay { ImagePreviewActivity.previewImage(context, data.live_poster) }
            }

            if (type == "introduce") tvContent.text = data.introduce
            else if (type == "live_title") tvContent.text = data.live_title

            if (type == "photo" || type == "identity" || type == "identity_real") {

                // The grid is hidden again when there are no photos, even though the line above
                // showed it for photo types.
                rvContent.showWith(data.photo.isNotEmpty())
                if (data.photo.isNotEmpty()) {
                    // A new three-column grid adapter is built on each bind, holding this row's
                    // photo list.
                    val adapter = UserInfoAdminMaskRecyclerAdapter(data.photo, context, 0)
                    rvContent.adapter = adapter
                    rvContent.layoutManager = GridLayoutManager(context, 3)

                    adapter.setOnItemClickLitener(object : UserInfoAdminMaskRecyclerAdapter.OnItemClickLitener {
                        override fun onItemClick(view: View, position: Int) {
                            // 照片预览
                            val images = arrayListOf<ImageInfo>()
                            // Every photo of the row is passed so the preview can swipe through
                            // them, and CURRENT_ITEM opens on the tapped photo. Tapping the third
                            // photo passes 2.
                            for (index in data.photo.indices) {
                                val imageInfo = ImageInfo()
                                imageInfo.thumbnailUrl = data.photo[index]
                                imageInfo.bigImageUrl = data.photo[index]
                                images.add(imageInfo)
                            }
                            val intent = Intent(context, ImagePreviewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("IMAGE_INFO", images)
                            bundle.putInt("CURRENT_ITEM", position)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    })

                    adapter.setOnItemLongClickListener(object : UserInfoAdminMaskRecyclerAdapter.OnItemClickLitener {
                        override fun onItemClick(view: View, position: Int) { // 当前Item
                            // Here index is the row given to display, while position is the photo
                            // within that row. Both are needed later to pick the row and the
                            // photo.
                            mCurrentIndex = index
                            // 删除照片
                            showDeleteTip(position)
                        }
                    })
                }
            }

            if (type == "video") {
                ImageLoader.loadImage(context, data.cover, ivCover)
                flVideo.clickDelay {
                    val intent = Intent(context, VideoPlayerActivity::class.java)
                    intent.putExtra("video_url", data.playurl)
                    intent.putExtra("cover_url", data.cover)
                    context.startActivity(intent)
                }
            }

            // Voice playback is left to the listener, which gets the row index.
            tvMedia.clickDelay {
                onExamineListener?.doExaminePlayVoice(index)
            }

            tvName.setOnClickListener { onExamineListener?.doExamineClick(index) }
            // The avatar preview reads dataList[index] when tapped, not the value seen at bind
            // time.
            ivHead.setOnClickListener { ImagePreviewActivity.previewImage(context, dataList[index].head_pic) }
        }

    }

    private fun playVoice(url: String) {
    }

    fun showDeleteTip(index: Int) {
        // The prompt shows a one-based number, so position 0 is shown as 1. Deletion runs only if
        // the popup's confirm callback fires.
        context.showSimpleTipPopup("是否删除该图片(第${index + 1}张)？") { deleteOnePic(index) }
    }

    fun deleteOnePic(index: Int) {
        // The row is captured before the request, so a later long-press that changes mCurrentIndex
        // does not redirect this callback.
        val row = mCurrentIndex
        // The request sends the row's uid, the fixed "4" and the photo's zero-based position.
        HttpHelper.getInstance().deleteOnePhoto(dataList[row].uid, "4", index, object : HttpCallback {

            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                // The photo is removed locally so the list matches the server without a reload.
                // notifyItemChanged then rebinds the row, and the grid hides if no photos remain.
                val photos = dataList[row].photo as ArrayList<String>
                photos.removeAt(index)
                dataList[row].photo = photos
                notifyItemChanged(row)
            }

            // On failure only the message is shown, and the photo list stays as it was.
            override fun doFailCallback(code: Int, msg: String, response: String) = msg.showToast()
        })
    }

    /**
     * Lets the host screen handle name taps and voice playback by row index.
     */
    interface OnExamineListener {
        fun doExamineClick(index: Int)

        fun doExaminePlayVoice(index: Int)
    }

}
