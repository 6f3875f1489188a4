/*
 * RecyclerView adapter that shows one user's photo grid, blurs images that are locked or limited
 * to members, and draws a lock or open badge from the album permission state. Three mutable string
 * fields, photoLock, photoRule and photoState, drive both the rendering in display and the tap
 * routing. A tap can open a password dialog, a membership prompt, an apply-to-view dialog or the
 * item callback. The network callbacks and the refresh methods rewrite those fields and call
 * notifyDataSetChanged, so every visible holder is rebound with the new state.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.NormalTipsPop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * uid identifies the album owner and is sent with the password check and the view request;
 * photoState defaults to "0", which matches no case in display, so no badge is shown.
 */
class UserInfoPhotoAdapter(
        var context: Context,
        var uid: String,
        var photoList: List<String>,
        var photoLock: String,
        var photoRule: String,
        var photoState: String = "0" //相册权限
) : RecyclerView.Adapter<UserInfoPhotoAdapter.UserInfoPhotoHolder>() {

    /**
     * Invoked with the tapped position only when the photo is neither locked nor member-only and
     * photoState is "1", "4" or "5".
     */
    var onSimpleItemLoader: OnSimpleItemListener? = null

    var onApplyLookListener: OnSimpleItemListener? = null

    inner class UserInfoPhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivItem = itemView.findViewById<ImageView>(R.id.iv_item_icon)
        val ivState = itemView.findViewById<ImageView>(R.id.iv_photo_state)
        val tvState = itemView.findViewById<TextView>(R.id.tv_photo_state)

        /**
         * Rebinding re-reads the shared fields each time, so a state change only shows after
         * notifyDataSetChanged; the click listener is also reattached here, capturing the current
         * index.
         */
        fun display(index: Int) {
            showLog("$photoLock $photoRule $photoState")
            showLog(photoList[index])
            // Either condition alone blurs the image, e.g. photoLock "0" with photoRule "1" is
            // still blurred.
            if (photoLock == "2" || photoRule == "1") {
                //相片上锁或相片要求会员显示
                val options = RequestOptions().transform(BlurTransformation(20))
                Glide.with(context).load(photoList[index]).apply(options).into(ivItem)
            } else {
                Glide.with(context).load(photoList[index]).into(ivItem)
            }

            // Only "2" and "3" show the caption text; "4" and "5" show the icon alone; "1" and any
            // other value hide both views.
            when (photoState) {
                "2" -> {
                    //申请查看相册
                    ivState.visibility = View.VISIBLE
                    tvState.visibility = View.VISIBLE
                    ivState.setImageResource(R.drawable.ic_user_photo_lock)
                    tvState.text = "申请查看相册"
                }
                "3" -> {
                    //等待对方批准
                    ivState.visibility = View.VISIBLE
                    tvState.visibility = View.VISIBLE
                    ivState.setImageResource(R.drawable.ic_user_photo_lock)
                    tvState.text = "等待对方批准"
                }
                "4" -> {
                    //已开启相册
                    ivState.visibility = View.VISIBLE
                    tvState.visibility = View.GONE
                    ivState.setImageResource(R.drawable.ic_user_photo_open)
                }
                "5" -> {
                    //已关闭相册
                    ivState.visibility = View.VISIBLE
                    tvState.visibility = View.GONE
                    ivState.setImageResource(R.drawable.ic_user_photo_lock)
                }
                else -> {
                    ivState.visibility = View.GONE
                    tvState.visibility = View.GONE
                }
            }

            // Checks run in order, so a locked album asks for the password even when it is also
            // member-only or has an open state; photoState "3" and unmatched values fall through
            // and ignore the tap.
            itemView.setOnClickListener {
                when {
                    photoLock == "2" -> {
                        showInputPwdDialog()
                    }
                    photoRule == "1" -> {
                        showVipPop()
                    }
                    photoState == "4" || photoState == "1" || photoState == "5" -> {
                        onSimpleItemLoader?.onItemListener(index)
                    }
                    photoState == "2" -> {
                        showApplyPhotoTip()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoPhotoHolder {
        return UserInfoPhotoHolder(LayoutInflater.from(context).inflate(R.layout.app_item_user_info_photo, parent, false))
    }

    override fun onBindViewHolder(holder: UserInfoPhotoHolder, position: Int) {
        holder.display(position)
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    fun showVipTip() {
        showToast("该用户设置相册为好友和会员可见")
    }

    //弹出的dialog  输入相册密码
     internal fun showInputPwdDialog() {
        val dialog = AlertDialog.Builder(context).create()
        // The window is configured after show, and its content is replaced by the custom password
        // layout.
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        window.setContentView(R.layout.item_photo_inpsw_dialog)
        //设置宽度高度
        val params = window.attributes //获取对话框当前的参数值
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Requests that the soft keyboard appear as soon as the dialog opens.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = params
        val etPsw = window.findViewById<View>(R.id.item_photo_inpsw_edittext) as EditText
        //设置确定按钮点击事件
        (window.findViewById<View>(R.id.item_photo_inpsw_confim) as TextView).setOnClickListener {
            val pwd = etPsw.text.toString()
            // Empty input keeps the dialog open with a prompt; any non-empty text is sent
            // unchanged.
            if (TextUtils.equals(pwd, "")) {
                showToast("请输入密码")
                return@setOnClickListener
            }
            // The dialog closes right after the request is started, so the outcome is reported
            // only through the toast from the callback.
            chargePhotoPwd(pwd)
            dialog.dismiss()
        }
        //设置取消按钮点击事件
        (window.findViewById<View>(R.id.item_photo_inpsw_cancel) as TextView).setOnClickListener { dialog.dismiss() }
    }

    private fun chargePhotoPwd(password: String) {
        HttpHelper.getInstance().chargePassword(uid, password, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
                // Clearing both flags removes the blur and lets the next tap be routed by
                // photoState, e.g. state "2" then leads to the apply dialog.
                photoRule = "0"
                photoLock = "0"
                notifyDataSetChanged()
            }

            // On failure the fields stay as they were, so the album remains locked and another tap
            // reopens the password dialog.
            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }
        })
    }

    //弹出的窗口  需要开通会员
     fun showVipPop() {
        // Confirming dismisses the popup before opening the membership screen; cancelling only
        // dismisses it.
        val pop = NormalTipsPop.Builder(context)
                .setTitle("提示")
                .setInfo("该用户设置相册为好友和会员可见")
                .setCancelStr("取消")
                .setConfirmStr("去开通")
                .build()
        pop.showPopupWindow()
        pop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                pop.dismiss()
            }

            override fun confirmClick() {
                pop.dismiss()
                VipMemberCenterActivity.start(context)
            }
        })
    }

    //申请相册
     fun showApplyPhotoTip() {
        // The request is sent only after the positive button is pressed.
        val builder = AlertDialog.Builder(context)
        builder.setMessage("确定要申请查看对方的相册吗？")
                .setPositiveButton("确定") { dialog, which ->
                    dialog.dismiss()
                    applyLookPhoto()
                }
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                .show()
    }

    private fun applyLookPhoto() {
        HttpHelper.getInstance().applyLookPhoto(uid, object : HttpCodeMsgListener {
            // A successful request moves every item to the waiting-for-approval state through
            // refreshApplyEdLimit.
            override fun onSuccess(data: String, msg: String) {
                ToastUtil.show(msg)
                refreshApplyEdLimit()
            }

            override fun onFail(code: Int, msg: String) {

                ToastUtil.show(msg)
            }
        })
    }

    /**
     * Lets the caller set the album's open state directly: true gives "4", which shows the open
     * icon, and false gives "5", which shows the lock icon. Both states still pass taps to the
     * item callback.
     */
    fun refreshSelfLimit(isOpen: Boolean) {
        photoState = if (isOpen) {
            "4"
        } else {
            "5"
        }

        notifyDataSetChanged()
    }
    //申请后刷新锁
     fun refreshApplyEdLimit() {
        // State "3" shows the waiting caption, and taps are then ignored until the state changes.
        photoState = "3"
        notifyDataSetChanged()
    }
}
