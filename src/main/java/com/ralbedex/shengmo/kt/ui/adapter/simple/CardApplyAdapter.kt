/*
 * Binds a list of PhotoUserListItem rows for card or album access requests, filling each row with
 * the user's avatar, live status, sex and age, role, wealth and charm, and opening that user's
 * profile on a tap. Each row's state string, together with the adapter's type, decides whether it
 * shows pass and ignore buttons or a status label. Pass and ignore send doApplyCard, which on
 * success writes the new state into the item and redraws the list. showRemoveTip asks for
 * confirmation before hideUser sends its request, and a successful hide is reported to
 * onItemHideListener by row index.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.PhotoUserListItem
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.initLiveState
import com.ralbedex.shengmo.kt.util.initRole
import com.ralbedex.shengmo.kt.util.initSexAndAge
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.initWealthAndCharm
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * type only matters for rows in state "0": the value 1 shows the pass and ignore buttons, and any
 * other value shows the pending label.
 */
class CardApplyAdapter(context: Context, dataList: MutableList<PhotoUserListItem>, val type: Int = 1) :
        SimpleRecyclerAdapter<PhotoUserListItem>(context, dataList) {

    /**
     * Called only after hideUser succeeds, with the row's index. The adapter never removes the
     * item itself, so the listener has to update dataList if the row should go.
     */
    @JvmField var onItemHideListener: OnSimpleItemListener? = null
    fun setOnItemHideListener(onItemHideListener: OnSimpleItemListener?) {
        this.onItemHideListener = onItemHideListener
    }

    override fun itemView() = R.layout.app_item_album_apply

    override fun createItemHolder(itemView: View): SimpleHolder = PhotoUserHolder(itemView)

    /**
     * 提示取消才有权限
     */
    fun showRemoveTip(index: Int) {
        val builder = AlertDialog.Builder(context)
        // Reads dataList[index] while the dialog is being built, so index must be inside the
        // current list.
        builder.setMessage(getResourceString(R.string.hide_album_user_tip, dataList[index].nickname))
        builder.setPositiveButton(getResourceString(R.string.confirm)) { dialog, which ->
            dialog.dismiss()
            // The hide request is sent only from the confirm button. Cancel just closes the
            // dialog.
            hideUser(index)
        }
        builder
                .setNegativeButton(getResourceString(R.string.cancel)) { dialog, which -> dialog.dismiss() }

        builder.show()
    }

    /**
     * 通知取消许可
     */
    fun hideUser(index: Int) {
        HttpHelper.getInstance().setPhotoUser(dataList[index].uid, "2", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                onItemHideListener?.onItemListener(index)
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    fun doApplyCard(index: Int, type: String) {
        // Sends the item's id, not its uid. On success the same type string becomes the row's
        // state, so "1" then shows has_pass and "2" shows has_ignore. For example, tapping pass on
        // a row in state "0" makes it state "1", which hides both buttons.
        HttpHelper.getInstance().doApplyCard(dataList[index].id, "", type, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                dataList[index].state = type
                // Redraws every row, not just the changed one, so the new state's label replaces
                // the buttons.
                this@CardApplyAdapter.notifyDataSetChanged()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }

    inner class PhotoUserHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Each view is looked up once, on the holder's first bind, and then reused when the holder
         * is recycled.
         */
        private val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvItemIntro by lazy { itemView.findViewById<TextView>(R.id.tv_item_sign) }

        private val tvState by lazy { itemView.findViewById<TextView>(R.id.tv_state) }
        private val tvPass by lazy { itemView.findViewById<TextView>(R.id.tv_pass) }
        private val tvIgnore by lazy { itemView.findViewById<TextView>(R.id.tv_ignore) }

        override fun display(index: Int) {
            val item = dataList[index]
            /**
             * 头像
             */
            itemView.initUserAvatar(context, item.head_pic, item.role_url, item.role_frame, item.onlinestate)
            /**
             * 直播状态
             */
            itemView.initLiveState(context, item.anchor_room_id, item.anchor_is_live)
            itemView.initSexAndAge(item.sex, item.age)
            itemView.initRole(item.role)
            itemView.initWealthAndCharm(item.wealth_val, item.charm_val)
            tvItemName.text = item.nickname
            tvItemIntro.text = item.introduce
            itemView.clickDelay {
                UserInfoActivity.start(context, item.uid)
            }

            /**
             * 状态
             */
            when (item.state) {
                "0" -> {
                    // A row whose state matches no branch keeps the visibility from the row this
                    // holder last bound.
                    if (type == 1) {
                        tvState.showWith(false)
                        tvPass.showWith(true)
                        tvIgnore.showWith(true)
                    } else {
                        tvState.showWith(true)
                        tvPass.showWith(false)
                        tvIgnore.showWith(false)
                        tvState.text = getResourceString(R.string.apply_ing)
                    }

                }
                "1" -> {
                    tvState.showWith(true)
                    tvPass.showWith(false)
                    tvIgnore.showWith(false)
                    tvState.text = getResourceString(R.string.has_pass)
                }
                "2", "3" -> {
                    // States "2" and "3" both show the ignored label.
                    tvState.showWith(true)
                    tvPass.showWith(false)
                    tvIgnore.showWith(false)
                    tvState.text = getResourceString(R.string.has_ignore)
                }
            }

            // These listeners are reset on every bind, so they use the current index even after
            // recycling. They are attached even while the buttons are hidden.
            tvPass.setOnClickListener {
                doApplyCard(index, "1")
            }

            tvIgnore.setOnClickListener {
                doApplyCard(index, "2")
            }
        }
    }
}
