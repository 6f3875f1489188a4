/*
 * Shows group-card entries (avatar, nickname, group name, introduction and a picture grid) and
 * lets single pictures be deleted from a card. Long-pressing a picture records the row in
 * mCurrentIndex and asks for confirmation. deleteOnePic then sends the deletion request. On
 * success it removes that picture from the row's local list and redraws only that row. Tapping the
 * nickname passes the row position to onItemExamineListener, while the group name and avatar open
 * the group and user pages.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.ExamineGroupCardItem
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.ui.view.ninegridview.NineGridView
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.lzy.ninegrid.preview.ImagePreviewActivity

class ExamineGroupCardAdapter(context: Context, dataList: List<ExamineGroupCardItem>)
    : SimpleRecyclerAdapter<ExamineGroupCardItem>(context, dataList) {

    /**
     * Row whose picture is about to be deleted. It is set on each long-press before showDeleteTip
     * runs, so deleteOnePic acts on the card that was last pressed.
     */
    var mCurrentIndex: Int = 0
    @JvmField var onItemExamineListener: OnSimpleItemListener? = null
    fun setOnItemExamineListener(onItemExamineListener: OnSimpleItemListener?) {
        this.onItemExamineListener = onItemExamineListener
    }

    fun showDeleteTip(index: Int) {
        // The prompt counts from one, so a picture at index 2 is shown as the third.
        showSimpleTipPopup(context, "是否删除该图片(第${index + 1}张)？") {
            deleteOnePic(index)
        }
    }

    /*删除当前群名片中的一张图片*/
    fun deleteOnePic(index: Int) {
        // Copied into a local before the request, so the callback updates the row chosen now even
        // if another long-press changes mCurrentIndex while the request is pending.
        val row = mCurrentIndex
        HttpHelper.getInstance().deleteOnePhoto(dataList[row].id, "3", index, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // The local list is changed only after the server confirms, so a failed request
                // leaves the grid unchanged.
                val list = dataList[row].pic as ArrayList<String>
                list.removeAt(index)
                dataList[row].pic = list
                notifyItemChanged(row)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return ExamineGroupCardHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_examine_group_card
    }

    inner class ExamineGroupCardHolder(itemView: View) : SimpleHolder(itemView) {

        private val avatarView: View = itemView.findViewById(R.id.layout_user_avatar)
        private val tvNickname: TextView = itemView.findViewById(R.id.tv_nickname)
        private val tvGroupName: TextView = itemView.findViewById(R.id.tv_group_name)
        private val tvCard: TextView = itemView.findViewById(R.id.tv_card)
        private val nineCard: NineGridView = itemView.findViewById(R.id.nine_grid_card)

        override fun display(index: Int) {
            val item = dataList[index]
            avatarView.initUserAvatar(context, item.head_pic, "", "", "0")
            tvNickname.text = item.nickname
            tvGroupName.text = item.groupname
            tvCard.text = item.introduce
            nineCard.display(item.pic)

            // Visibility follows whether the introduction and the picture list are non-empty.
            tvCard.showWith(item.introduce.isNotEmpty())
            nineCard.showWith(item.pic.isNotEmpty())
            tvGroupName.clickDelay { GroupDetailActivity.start(context, item.gid) }
            avatarView.clickDelay { UserInfoActivity.start(context, item.uid) }
            tvNickname.setOnClickListener { onItemExamineListener?.onItemListener(index) }
            // A group_pic of "reject" gives the row the line colour, and anything else gives
            // white. Both branches set a background, so a recycled view never keeps the previous
            // row's colour.
            if (item.group_pic == "reject") {
                itemView.setBackgroundResource(R.color.line)
            } else {
                itemView.setBackgroundResource(R.color.white)
            }
            nineCard.setOnNineGridListener(object : NineGridView.OnNineGridViewListener {
                override fun doPicItemClick(imageList: ArrayList<String>, index: Int) {
                    ImagePreviewActivity.start(context, imageList, index)
                }

                override fun doPicItemLongClick(imageList: ArrayList<String>, itemIndex: Int) {
                    // index here is the row position from display, while itemIndex is the
                    // picture's position within the grid.
                    mCurrentIndex = index
                    showDeleteTip(itemIndex)
                }

            })
        }

    }

}
