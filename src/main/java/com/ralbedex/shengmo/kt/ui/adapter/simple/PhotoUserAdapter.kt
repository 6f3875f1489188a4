/*
 * Shows a list of users, binding each row's avatar, live state, sex and age, role, wealth and
 * charm, nickname and introduction from dataList. A tap opens that user's profile. A long press
 * opens a confirmation dialog, and confirming calls hideUser, which sends the user's uid to the
 * server. Only when the server reports success is onItemHideListener told the row index; the
 * adapter never removes the item from dataList, so the listener's owner must update the data and
 * refresh the list.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.PhotoUserListItem
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.initLiveState
import com.ralbedex.shengmo.kt.util.initRole
import com.ralbedex.shengmo.kt.util.initSexAndAge
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.initWealthAndCharm
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener

//相册管理人
class PhotoUserAdapter(
    context: Context,
    dataList: List<PhotoUserListItem>
) : SimpleRecyclerAdapter<PhotoUserListItem>(context, dataList) {
    /**
     * Binds one row; the two TextViews are looked up lazily, so each findViewById runs once per
     * holder and is reused when the holder is recycled.
     */
    inner class PhotoUserHolder(itemView: View) : SimpleHolder(itemView) {

        //昵称
        private val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

        //个人介绍
        private val tvItemIntro by lazy { itemView.findViewById<TextView>(R.id.tv_item_sign) }

        /**
         * Data and listeners are set again on every bind because holders are recycled, so the tap
         * target and the long-press index always belong to the row currently shown.
         */
        override fun display(index: Int) {
            val userItem = dataList[index]
            itemView.run {
                initUserAvatar(
                    this,
                    this@PhotoUserAdapter.context,
                    userItem.head_pic,
                    userItem.role_url,
                    userItem.role_frame,
                    userItem.onlinestate
                )
                initLiveState(
                    this, this@PhotoUserAdapter.context, userItem.anchor_room_id, userItem.anchor_is_live
                )
                initSexAndAge(this, userItem.sex, userItem.age)
                initRole(this, userItem.role)
                initWealthAndCharm(this, userItem.wealth_val, userItem.charm_val)
                tvItemName.text = userItem.nickname
                tvItemIntro.text = userItem.introduce
                clickDelay { UserInfoActivity.start(this@PhotoUserAdapter.context, userItem.uid) }
                // Returning true marks the long press as handled, so only the dialog reacts to it.
                setOnLongClickListener {
                    showRemoveTip(index)
                    true
                }
            }
        }
    }

    /**
     * Called with the row index only after a successful hide request, never on failure or cancel.
     */
    @JvmField var onItemHideListener: OnSimpleItemListener? = null
    fun setOnItemHideListener(onItemHideListener: OnSimpleItemListener?) {
        this.onItemHideListener = onItemHideListener
    }

    /**
     * The dialog message uses the nickname at the given index. Cancelling only closes the dialog
     * and sends no request.
     */
    fun showRemoveTip(index: Int) {
        val builder = AlertDialog.Builder(context)
            .setMessage("是否对用户 ${dataList[index].nickname} 隐藏相册？")
            .setPositiveButton("确定") { d, _ ->
                d.dismiss()
                hideUser(index)
            }.setNegativeButton("取消") { d, _ ->
                d.dismiss()
            }
        builder.show()
    }

    /**
     * A failure only shows the server message as a toast, and no toast appears when that message
     * is null; the list is left as it was.
     */
    fun hideUser(index: Int) {
        HttpHelper.getInstance().setPhotoUser(dataList[index].uid, "2",
            object :
                HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.showToast()
                    onItemHideListener?.onItemListener(index)
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.showToast()
                }
            })
    }

    override fun itemView(): Int = R.layout.app_item_photo_user

    override fun createItemHolder(itemView: View): SimpleHolder = PhotoUserHolder(itemView)

}
