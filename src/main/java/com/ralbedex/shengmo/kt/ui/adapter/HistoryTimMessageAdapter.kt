/*
 * Renders a list of chat-history messages, each row showing sender, receiver, time and either text
 * or a media thumbnail. Each holder reads its row from the shared messageList by position, and its
 * views are filled on every bind. The adapter keeps a list of banned uids: addBanAccount adds to
 * it, and display reads it to gray out names. Adding a uid does not redraw anything, so rows
 * already on screen need refreshPageItem. Tapping a name, tapping media or long-pressing a row
 * opens another screen for that row's data.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.VideoPlayerActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.HistoryTimMessageItem
import com.ralbedex.shengmo.bean.MessageUserData
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.ui.activity.UserHistoryChatActivity
import com.ralbedex.shengmo.kt.util.enableClipBoardCopy
import com.ralbedex.shengmo.kt.util.showSexColor
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.LogUtil
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity

class HistoryTimMessageAdapter(val context: Context, val messageList: List<HistoryTimMessageItem>) :
        RecyclerView.Adapter<HistoryTimMessageAdapter.HistoryMessageHolder>() {

    /**
     * Banned uids. Entries are only ever added, never removed, and are checked against both sender
     * and non-group receiver on each bind.
     */
    private val banAccountList: ArrayList<String> by lazy { ArrayList<String>() }

    inner class HistoryMessageHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        val TYPE_TEXT = "TIMTextElem"
        val TYPE_IMAGE = "TIMImageElem"
        val TYPE_FLASH = "costomMassageTypeOnePhoto"
        val TYPE_Video = "TIMVideoFileElem"
        val TYPE_File = "TIMFileElem"
        /**
         * Each view is found on first access and then cached, so findViewById runs at most once
         * per view per holder.
         */
        private val tvMessage: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_history_message) }
        private val tvSender: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_sender) }
        private val tvReceiver: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_receiver) }
        private val tvDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }
        private val flMedia: View by lazy { itemView.findViewById<View>(R.id.fl_item_message_media) }
        private val ivMedia: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_message) }
        private val ivPlay: View by lazy { itemView.findViewById<View>(R.id.view_item_message_play) }

        fun display(position: Int) {
            val item = messageList.get(position);
            // Only the exact string "1" marks a withdrawn message, which adds a suffix to the
            // sender's nickname.
            if (item.is_withdraw.equals("1")) {
                tvSender.text = item.from_user_data.nickname + "(已撤回)"
            } else {
                tvSender.text = item.from_user_data.nickname
            }
            tvReceiver.text = item.to_user_data.nickname
            tvDate.text = item.msg_time_str
            // A sex value of "-1" or a banned uid grays the name. Otherwise the color comes from
            // showSexColor, so banning takes effect only on the next bind.
            if (item.from_user_data.sex.equals("-1") || banAccountList.contains(item.from_user_data.uid)) {
                tvSender.setTextColor(ContextCompat.getColor(context, R.color.lightGray))
            } else {
                showSexColor(tvSender, item.from_user_data.sex)
            }
            // Group receivers get a fixed black color and skip the ban and sex checks.
            if (isGroup(item.to_user_data)) {
                tvReceiver.setTextColor(ContextCompat.getColor(context, R.color.titleBlack))
            } else {
                if (item.to_user_data.sex.equals("-1") || banAccountList.contains(item.to_user_data.uid)) {
                    tvReceiver.setTextColor(ContextCompat.getColor(context, R.color.lightGray))
                } else {
                    showSexColor(tvReceiver, item.to_user_data.sex)
                }
            }
            // msg_type picks the layout. Text and file rows show tvMessage. Image, flash and video
            // rows show the media frame, loading msg_content as the image URL. Only flash and
            // video show the play overlay, each with its own drawable.
            if (item.msg_type.equals(TYPE_TEXT)) {
                flMedia.visibility = View.GONE
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = item.msg_content
            } else if (item.msg_type.equals(TYPE_IMAGE)) {
                flMedia.visibility = View.VISIBLE
                tvMessage.visibility = View.GONE
                ivPlay.visibility = View.GONE
                ImageLoader.loadImage(context, ivMedia, item.msg_content)
            } else if (item.msg_type.equals(TYPE_FLASH)) {
                flMedia.visibility = View.VISIBLE
                tvMessage.visibility = View.GONE
                ivPlay.visibility = View.VISIBLE
                ivPlay.setBackgroundResource(R.drawable.baishan)
                ImageLoader.loadImage(context, ivMedia, item.msg_content)
            } else if (item.msg_type.equals(TYPE_Video)) {
                flMedia.visibility = View.VISIBLE
                tvMessage.visibility = View.GONE
                ivPlay.visibility = View.VISIBLE
                ivPlay.setBackgroundResource(R.drawable.ic_play)
                ImageLoader.loadImage(context, ivMedia, item.msg_content)
            } else if (item.msg_type.equals(TYPE_File)) {
                flMedia.visibility = View.GONE
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = "[文件] " + item.msg_content
            }
            // Listeners are reset on every bind and capture this row's item, so a recycled holder
            // opens the current row's user, not an earlier one.
            tvSender.setOnClickListener {
                UserInfoActivity.start(context, item.from_user_data.uid)
            }
            tvReceiver.setOnClickListener {
                if (isGroup(item.to_user_data)) {
                    GroupDetailActivity.start(context, item.to_user_data.uid, 0, false)
                } else {
                    UserInfoActivity.start(context, item.to_user_data.uid)
                }
            }
            // The copied text is the raw msg_content, so for file rows the copy omits the label
            // shown on screen.
            tvMessage.enableClipBoardCopy(item.msg_content)
            flMedia.setOnClickListener {
                // Image and flash rows open a one-item preview using msg_content as both thumbnail
                // and full URL, starting at index 0. Video rows pass video_url plus msg_content as
                // the cover. Text and file rows do nothing here.
                if (item.msg_type.equals(TYPE_IMAGE) || item.msg_type.equals(TYPE_FLASH)) {
                    val imageInfos = ArrayList<ImageInfo>()
                    val imageInfo = ImageInfo()
                    imageInfo.thumbnailUrl = item.msg_content
                    imageInfo.bigImageUrl = item.msg_content
                    imageInfos.add(imageInfo)
                    val intent = Intent(context, ImagePreviewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("IMAGE_INFO", imageInfos)
                    bundle.putInt("CURRENT_ITEM", 0)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                } else if (item.msg_type.equals(TYPE_Video)) {
                    val intent = Intent(context, VideoPlayerActivity::class.java)
                    intent.putExtra("video_url", item.video_url)
                    intent.putExtra("cover_url", item.msg_content)
                    context.startActivity(intent)
                }
            }
            itemView.setOnLongClickListener {
                UserHistoryChatActivity.start(context, item.from_user_data.uid, item.to_user_data.nickname, item.to_user_data.uid)
                // Returning false reports the long click as not consumed.
                return@setOnLongClickListener false
            }
        }
    }

    /**
     * A receiver counts as a group only when its sex field is exactly "-2".
     */
    fun isGroup(userData: MessageUserData): Boolean {
        return userData.sex.equals("-2");
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): HistoryMessageHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.app_item_history_tim_message, parent, false)
        return HistoryMessageHolder(itemView)
    }

    override fun onBindViewHolder(holder: HistoryMessageHolder?, position: Int) {
        // The holder parameter is nullable in this signature, and a null holder binds nothing.
        holder?.display(position)
    }
    override fun getItemCount() = messageList.size

    /**
     * Duplicate uids are ignored. Adding one does not redraw rows, so call refreshPageItem
     * afterwards.
     */
    fun addBanAccount(uid: String) {
        if (!banAccountList.contains(uid)) {
            LogUtil.d("添加封禁账号" + uid)
            banAccountList.add(uid)
        }
    }
    /**
     * The range includes both ends and skips indices outside the list. For example, start -1 and
     * end 2 with two items notifies only 0 and 1.
     */
    fun refreshPageItem(start: Int, end: Int) {
        LogUtil.d("start-"+start+" end-"+end)
        for (index in start..end) {
            if (index >= 0&& index < messageList.size) {
                notifyItemChanged(index)
            }
        }
    }
}
