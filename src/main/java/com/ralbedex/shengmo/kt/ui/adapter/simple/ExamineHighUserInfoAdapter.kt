/*
 * Binds rows of a user-review list, each showing a user's profile text and photo grid, and lets
 * the reviewer open a profile, preview photos full screen and delete one photo. Each holder fills
 * its views from dataList by row position and builds a nested three-column photo grid. A long
 * press on a photo stores the row in mCurrentIndex and opens a confirmation through showDeleteTip.
 * After confirmation, deleteOnePic calls HttpHelper; on success it removes the photo locally and
 * redraws that row. Taps on the name and the media view go to OnExamineListener, which the host
 * sets.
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
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.UserInfoAdminMaskRecyclerAdapter
import com.ralbedex.shengmo.kt.bean.ExamineHighUserInfoItem
import com.ralbedex.shengmo.kt.bean.ExamineHighUserPhotoItem
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showSexColor
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.ImageLoader
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity

class ExamineHighUserInfoAdapter(context: Context, dataList: MutableList<ExamineHighUserInfoItem>)
    : SimpleRecyclerAdapter<ExamineHighUserInfoItem>(context, dataList) {

    /**
     * Despite the inline note, this holds the row position in dataList, not a photo position; the
     * photo position travels separately as the index argument.
     */
    var mCurrentIndex = 0//当前删除图片位置
    /**
     * Exposed to Java as a plain field as well as through the setter; while it is null, name and
     * media taps do nothing because of the safe calls.
     */
    @JvmField var onExamineListener: OnExamineListener? = null
    fun setOnExamineListener(onExamineListener: OnExamineListener?) {
        this.onExamineListener = onExamineListener
    }

    override fun itemView() = R.layout.app_item_examine_user_sign
    /**
     * Every holder created here is filled through display(index) whenever a row is bound.
     */
    override fun createItemHolder(itemView: View): SimpleRecyclerAdapter.SimpleHolder = ExamineUserInformationHolder(itemView)

    inner class ExamineUserInformationHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {

        // Each view is looked up on first access and then cached for the holder's lifetime, so
        // rebinding the holder does not search the layout again.
        private val ivHead: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_icon) }
        private val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }
        private val tvContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }
        private val rvContent: RecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.rv_item_content) }
        private val ivLevel: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_level) }
        private val ivFrame: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_border) }
        private val tvMedia: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_media) }
        private val flVideo: View by lazy { itemView.findViewById<View>(R.id.fl_video) }
        private val ivCover: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_cover) }
        private val ivHeader: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_header) }

        override fun display(index: Int) {

            val item = dataList[index]

            ImageLoader.loadCircleImage(context, item.head_pic, ivHead)
            tvName.text = item.nickname
            showSexColor(tvName, item.sex)
            tvDate.text = item.addtime

            // The whole row opens the user's profile, while the name and avatar get their own
            // listeners below, which take their taps instead.
            clickDelay(itemView) { UserInfoActivity.start(context, item.uid) }
            // Text and grid appear only when they have content, and the media, video and header
            // views are always hidden in this adapter.
            showWith(tvContent, item.top_desc.isNotEmpty())
            showWith(rvContent, item.top_photo.isNotEmpty())
            showWith(tvMedia, false)
            showWith(flVideo, false)
            showWith(ivHeader, false)

            tvContent.text = item.top_desc
            val list: List<String> = item.top_photo.map { it.photo }
            if (list.isNotEmpty()) {
                // A new grid adapter is built on every bind, so the rebind after a delete shows
                // the shortened photo list; once the last photo is removed, the grid is hidden by
                // the check above.
                val adapter = UserInfoAdminMaskRecyclerAdapter(list, context, 0)
                rvContent.adapter = adapter
                rvContent.layoutManager = GridLayoutManager(context, 3)
                adapter.setOnItemClickLitener(object : UserInfoAdminMaskRecyclerAdapter.OnItemClickLitener {
                    override fun onItemClick(view: View?, position: Int) {
                        // The same URL serves as thumbnail and large image, and CURRENT_ITEM is
                        // the tapped position. Tapping the second of four photos passes 1, so the
                        // preview opens on that photo with all four available.
                        val infos = ArrayList<ImageInfo>()
                        val size = list.size
                        var i = 0
                        while (i < size) {
                            val info = ImageInfo()
                            info.thumbnailUrl = list[i]//缩略图
                            info.bigImageUrl = list[i]//大图
                            infos.add(info)
                            i++
                        }
                        val goMultiPreviewIntent = Intent(context, ImagePreviewActivity::class.java)
                        val picBundles = Bundle()
                        picBundles.putSerializable("IMAGE_INFO", infos)
                        picBundles.putInt("CURRENT_ITEM", position)
                        goMultiPreviewIntent.putExtras(picBundles)
                        context.startActivity(goMultiPreviewIntent)
                    }
                })
                adapter.setOnItemLongClickListener(object : UserInfoAdminMaskRecyclerAdapter.OnItemClickLitener {
                    override fun onItemClick(view: View?, position: Int) {
                        // Remember which row was long-pressed so the delete callback edits that
                        // user's photos. The field is shared by all rows, so deleteOnePic reads it
                        // once when the delete is confirmed.
                        mCurrentIndex = index
                        // Position is the photo's 0-based index within this row's grid.
                        showDeleteTip(position)
                    }
                })

            }

            clickDelay(tvMedia) { onExamineListener?.doExaminePlayVoice(index) }

            tvName.setOnClickListener { onExamineListener?.doExamineClick(index) }
            ivHead.setOnClickListener {
                // The data is read again at tap time, so the preview uses the row's current
                // head_pic.
                ImagePreviewActivity.previewImage(context, dataList[index].head_pic)
            }
        }
    }

    private fun playVoice(url: String) {

    }

    fun showDeleteTip(index: Int) {
        // The prompt counts from 1, while the callback keeps the 0-based index: position 0 shows
        // 第1张 and deletes index 0.
        context.showSimpleTipPopup("是否删除该图片(第${index + 1}张)？") { deleteOnePic(index) }
    }

    fun deleteOnePic(index: Int) {
        // The server gets the photo position; the row comes from mCurrentIndex as read when the
        // delete is confirmed.
        val row = mCurrentIndex
        // The request carries the row user's uid and the 0-based photo index.
        HttpHelper.getInstance().deleteOnePhoto(dataList[row].uid, "4", index, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                // On success, the same index is removed from the row's photo list.
                // notifyItemChanged then rebinds the row so display rebuilds its grid.
                val list = dataList[row].top_photo as ArrayList<ExamineHighUserPhotoItem>
                list.removeAt(index)
                dataList[row].top_photo = list
                notifyItemChanged(row)
            }

            // On failure only the message is shown, and the local list is left unchanged.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }

    /**
     * Implemented by the host, and both callbacks receive the row position in dataList.
     */
    interface OnExamineListener {
        fun doExamineClick(index: Int)

        fun doExaminePlayVoice(index: Int)
    }

}
