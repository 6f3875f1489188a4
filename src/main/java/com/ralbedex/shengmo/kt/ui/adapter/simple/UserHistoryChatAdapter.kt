/*
 * Binds a list of past chat messages to rows that each hold two halves, one laid out for the
 * "other" side and one for the "self" side, chosen by comparing each message's sender uid with the
 * adapter's uid. The holder finds its views lazily, shows or hides them by message type, and loads
 * avatars and pictures by URL. Pictures go through Glide bitmap targets, which each holder keeps
 * so it can cancel them the next time the row is bound. Tapping a picture opens a one-image
 * preview.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.constraint.Group
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.UserHistoryChatItem
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.suitDynamicSize
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lzy.ninegrid.preview.ImagePreviewActivity
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import java.util.Date

class UserHistoryChatAdapter(context: Context, dataList: MutableList<UserHistoryChatItem>, val uid : String) : SimpleRecyclerAdapter<UserHistoryChatItem>(context, dataList){
    /**
     * These strings are matched exactly against item.msg_type. The flash type shows the picture
     * view plus the flash marker, and any other value hides both content views, leaving only the
     * avatar and time.
     */
    val MSG_TYPE_TEXT = "TIMTextElem"
    val MSG_TYPE_IMAGE = "TIMImageElem"
    var MSG_TYPE_FLASH = "costomMassageTypeOnePhoto"
    override fun createItemHolder(itemView: View): SimpleHolder {
        return UserHistoryChatHolder(itemView)
    }

    /**
     * The single row layout contains both halves, so every row inflates views for both sides and
     * display toggles them.
     */
    override fun itemView(): Int {
        return R.layout.app_item_user_history_chat
    }

    /**
     * Each view is looked up on first access and then cached for the life of this holder, so
     * reused rows skip repeated findViewById calls.
     */
    inner class UserHistoryChatHolder(itemView: View) : SimpleHolder(itemView){
        private val groupOther by lazy { itemView.findViewById<Group>(R.id.group_other) }
        private val groupSelf by lazy { itemView.findViewById<Group>(R.id.group_self) }
        private val ivOther by lazy { itemView.findViewById<ImageView>(R.id.iv_other) }
        private val ivSelf by lazy { itemView.findViewById<ImageView>(R.id.iv_self) }
        private val llOtherContent by lazy { itemView.findViewById<View>(R.id.ll_other_content) }
        private val llSelfContent by lazy { itemView.findViewById<View>(R.id.ll_self_content) }
        private val tvSelfContent by lazy { itemView.findViewById<TextView>(R.id.tv_self_content) }
        private val tvOtherContent by lazy { itemView.findViewById<TextView>(R.id.tv_other_content) }
        private val ivSelfPic by lazy { itemView.findViewById<ImageView>(R.id.iv_self_pic) }
        private val ivOtherPic by lazy { itemView.findViewById<ImageView>(R.id.iv_other_pic) }
        private val tvSelfTime by lazy { itemView.findViewById<TextView>(R.id.tv_self_time) }
        private val tvOtherTime by lazy { itemView.findViewById<TextView>(R.id.tv_other_time) }
        private val ivOtherFlash by lazy { itemView.findViewById<ImageView>(R.id.iv_other_flash) }
        private val ivSelfFlash by lazy { itemView.findViewById<ImageView>(R.id.iv_self_flash) }
        /**
         * Kept between binds so the holder can cancel a load it started for an earlier item.
         */
        private var otherTarget: SimpleTarget<Bitmap>? = null
        private var selfTarget: SimpleTarget<Bitmap>? = null

        override fun display(index : Int){
            val item = dataList[index]
            // Clearing both old requests before rebinding stops a slow load for the previous item
            // from landing in this recycled row's views.
            otherTarget?.let { Glide.with(context).clear(it) }
            selfTarget?.let { Glide.with(context).clear(it) }
            //判断是自己发的还是别人发的
            groupOther.showWith(item.from_user_data.uid == uid)//显示是别人发的消息
            groupSelf.showWith(item.from_user_data.uid != uid)//显示是自己发的消息

            if (item.from_user_data.uid == uid){//别人说的话
                tvOtherContent.showWith(item.msg_type == MSG_TYPE_TEXT)//文本消息
                ivOtherPic.showWith(item.msg_type == MSG_TYPE_IMAGE || item.msg_type == MSG_TYPE_FLASH)//图片/闪照
                ivOtherFlash.showWith(item.msg_type == MSG_TYPE_FLASH)// 闪照
                ivOther.loadUrlPic(item.from_user_data.head_pic)
                // msg_time is taken as seconds and multiplied into milliseconds for Date, so "60"
                // becomes 60000 ms. toLong throws if the string is not a whole number.
                tvOtherTime.text = DateTimeUtil.getTimeFormatText2(Date(item.msg_time.toLong() * 1000))
                ivOther.clickDelay {
                    //点击别人头像
                    UserInfoActivity.start(context, item.from_user_data.uid)
                }

                if (item.msg_type == MSG_TYPE_TEXT){//文本
                    tvOtherContent.text = item.msg_content
                }else if(item.msg_type == MSG_TYPE_IMAGE || item.msg_type == MSG_TYPE_FLASH){ //图片 闪照
                    // thumbnail(0.6f) asks Glide for a 60 percent scale copy to show first. The
                    // custom target sets the view's size from the real bitmap dimensions before
                    // showing it.
                    otherTarget = Glide.with(context).asBitmap().thumbnail(0.6f).load(item.msg_content).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            ivOtherPic.suitDynamicSize(resource.width, resource.height)
                            ivOtherPic.setImageBitmap(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // When the load fails, the view gets a fixed 200 by 300 size and the
                            // error drawable, so failed rows keep a consistent shape.
                            ivOtherPic.suitDynamicSize(200, 300)
                            ivOtherPic.setImageResource(R.drawable.default_error)
                        }
                    })

                    // The preview receives a list with only this message's URL, so index 0 is
                    // always the image that was tapped.
                    ivOtherPic.clickDelay {
                        ImagePreviewActivity.start(context
                            , arrayListOf(item.msg_content)
                            , 0)
                    }
                }
            }else{ //自己说的话
                tvSelfContent.showWith(item.msg_type == MSG_TYPE_TEXT)//文本
                ivSelfPic.showWith(item.msg_type == MSG_TYPE_IMAGE|| item.msg_type == MSG_TYPE_FLASH)//图片
                ivSelfFlash.showWith(item.msg_type == MSG_TYPE_FLASH)
                ivSelf.loadUrlPic(item.from_user_data.head_pic)
                tvSelfTime.text =  DateTimeUtil.getTimeFormatText2(Date(item.msg_time.toLong() * 1000))

                if (item.msg_type == MSG_TYPE_TEXT){//文本
                    tvSelfContent.text = item.msg_content
                }else if(item.msg_type == MSG_TYPE_IMAGE || item.msg_type == MSG_TYPE_FLASH){ //图片 闪照
                    // This sets the picture through the loadUrlPic helper, and the Glide request
                    // below then also loads the same URL into this view.
                    ivSelfPic.loadUrlPic(item.msg_content)
                    selfTarget = Glide.with(context).asBitmap().thumbnail(0.6f).load(item.msg_content).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            ivSelfPic.suitDynamicSize(resource.width, resource.height)
                            ivSelfPic.setImageBitmap(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            ivSelfPic.suitDynamicSize(200, 300)
                            ivSelfPic.setImageResource(R.drawable.default_error)
                        }
                    })

                    ivSelfPic.clickDelay {
                        ImagePreviewActivity.start(context
                            , arrayListOf(item.msg_content)
                            , 0)
                    }
                }
            }
        }
    }
}
