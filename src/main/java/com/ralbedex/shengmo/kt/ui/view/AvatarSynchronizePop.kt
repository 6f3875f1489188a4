/*
 * Shows a centred popup offering to sync the user's avatar to their dynamics. It has a "no more
 * tips" toggle that is kept only in memory until the user cancels. Cancel either saves that
 * preference to the server or simply closes. Confirm asks the server to sync the avatar. Whether
 * each request succeeds or fails, the popup closes when its response arrives, and a failure
 * message is shown first.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.ToastUtil
import razerdp.basepopup.BasePopupWindow

class AvatarSynchronizePop(context: Context,avatar: String) : BasePopupWindow(context) {
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_confirm) }
    private val llNoMoreTips by lazy { findViewById<View>(R.id.ll_no_more_tips) }
    private val ivNoMoreTips by lazy { findViewById<ImageView>(R.id.iv_no_more_tips) }
    /**
     * Flipped by the tips row, and the row's icon is redrawn each time to match. Confirm does not
     * read it.
     */
    var mNoMoreTip=false
    init {
        popupGravity = Gravity.CENTER
        llNoMoreTips.setOnClickListener {
            mNoMoreTip = !mNoMoreTip
            ivNoMoreTips.setImageResource(if(mNoMoreTip)R.drawable.check_box_selected else R.drawable.check_box_unselected)
        }
        tvCancel.setOnClickListener {
            // The popup is dismissed only inside the request callbacks, so with the flag set it
            // stays visible until the server responds.
            if(mNoMoreTip) {
                setNoMoreTip()
            }else{
                dismiss()
            }
        }
        tvConfirm.setOnClickListener {
            synchronizeAvatar()
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_synchronize_avatar_dynamic)

    fun setNoMoreTip(){
        val map= hashMapOf<String,String>().apply {
            // When reached from cancel, mNoMoreTip is true, so this sends "0". A caller of this
            // public method with the flag false would send "1".
            put("dynamic_sync_switch",if(mNoMoreTip)"0"else"1")
        }
        HttpHelper.getInstance().saveSettingBean(map,object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                dismiss()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                ToastUtil.show(msg)
                dismiss()
            }
        })

    }
    fun synchronizeAvatar(){

        // This runs on every tap of confirm. Nothing disables the button, so repeated taps send
        // repeated requests.
        HttpHelper.getInstance().avatarSyncDynamic(object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                dismiss()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                ToastUtil.show(msg)
                dismiss()
            }
        })
    }


}
