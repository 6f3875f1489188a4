/*
 * Displays a list of users who applied for album access, each row with avatar, badges, name, intro
 * and a status area. The holder reads each item's state string together with the adapter's type to
 * choose between pass and ignore buttons or a status label. A pass or ignore click calls
 * doApplyPhoto, which on success writes the new state into the item and redraws the list, so the
 * row turns into a label. showRemoveTip confirms before hideUser asks the server, and a successful
 * hide is reported through onItemHideListener instead of being removed here.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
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
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 相册申请列表
 * type
 * 1 待处理的申请显示通过/忽略按钮
 * 其他 待处理的申请显示申请中
 */
class AlbumApplyAdapter(context: Context, dataList: List<PhotoUserListItem>, val type: Int = 1) :
    SimpleRecyclerAdapter<PhotoUserListItem>(context, dataList) {

    /**
     * Called with the row index only after the server reports success; taking the row out of the
     * list is left to this listener.
     */
    @JvmField var onItemHideListener: OnSimpleItemListener? = null
    fun setOnItemHideListener(onItemHideListener: OnSimpleItemListener?) {
        this.onItemHideListener = onItemHideListener
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return PhotoUserHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_album_apply
    }

    /**
     * The dialog shows the nickname at index, and confirming passes the same index to hideUser, so
     * the list must not change while the dialog is open.
     */
    fun showRemoveTip(index: Int) {
        AlertDialog.Builder(context).run {
            setMessage(getResourceString(R.string.hide_album_user_tip, dataList[index].nickname))
            setPositiveButton(getResourceString(R.string.confirm)) { d, _ ->
                d.dismiss()
                hideUser(index)
            }
            setNegativeButton(getResourceString(R.string.cancel)) { d, _ ->
                d.dismiss()
            }
            show()
        }

    }

    fun hideUser(index: Int) {
        // Sends the user's uid rather than the application id. On failure only the message is
        // shown, and the list and listener are left untouched.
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


    fun doApplyPhoto(index: Int, type: String) {
        // Sends the application id, not the uid, with an empty second argument; the String type
        // parameter shadows the adapter's Int type. For example, tapping pass sends "1", and on
        // success the item's state becomes "1", so the next bind shows the has_pass label.
        HttpHelper.getInstance().doApplyPhoto(dataList[index].id, "", type, object:HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                dataList[index].state = type
                // Redraws every row, not just the changed one.
                notifyDataSetChanged()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }


    inner class PhotoUserHolder(itemView: View) : SimpleHolder(itemView) {
        private val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvItemIntro by lazy { itemView.findViewById<TextView>(R.id.tv_item_sign) }
        private val tvState by lazy { itemView.findViewById<TextView>(R.id.tv_state) }
        private val tvPass by lazy { itemView.findViewById<TextView>(R.id.tv_pass) }
        private val tvIgnore by lazy { itemView.findViewById<TextView>(R.id.tv_ignore) }
        /**
         * Holders are reused, so each handled state sets the visibility of all three status views
         * rather than relying on what an earlier row left behind.
         */
        override fun display(index: Int) {
            val item = dataList[index]
            initUserAvatar(itemView, context, item.head_pic, item.role_url, item.role_frame, item.onlinestate)
            initLiveState(itemView, context, item.anchor_room_id, item.anchor_is_live)
            initSexAndAge(itemView, item.sex, item.age)
            initRole(itemView, item.role)
            initWealthAndCharm(itemView, item.wealth_val, item.charm_val)

            tvItemName.text = item.nickname
            tvItemIntro.text = item.introduce


            clickDelay(itemView) {
                UserInfoActivity.start(context, item.uid)
            }

            // State "2" and state "3" both fall into the ignored label.
            when (item.state) {
                //待处理
                "0" -> {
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
                //已通过
                "1" -> {
                    tvState.showWith(true)
                    tvPass.showWith(false)
                    tvIgnore.showWith(false)
                    tvState.text = getResourceString(R.string.has_pass)
                }
                //已忽略
                "2", "3" -> {
                    tvState.showWith(true)
                    tvPass.showWith(false)
                    tvIgnore.showWith(false)
                    tvState.text = getResourceString(R.string.has_ignore)
                }
            }

            // Listeners are reattached on every bind and capture this bind's index, which
            // doApplyPhoto later uses to look up and update the item.
            tvPass.setOnClickListener {
                doApplyPhoto(index, "1")
            }
            tvIgnore.setOnClickListener {
                doApplyPhoto(index, "2")
            }
        }
    }
}
