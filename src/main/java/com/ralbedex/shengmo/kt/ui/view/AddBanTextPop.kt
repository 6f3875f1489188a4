/*
 * A bottom-anchored popup that collects a reason and an info text and sends them, together with
 * bid, through HttpHelper.editBanText. If either field is empty, a toast is shown and no request
 * is made. On success the popup closes and notifies the optional addBanTextListener. On failure
 * the popup stays open and shows the server message. It slides up into place when shown and back
 * down when closed, each over 300 ms.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import razerdp.basepopup.BasePopupWindow

class AddBanTextPop(context: Context,val bid:String) : BasePopupWindow(context) {

    private val etReason by lazy{
        findViewById<EditText>(R.id.et_reason)
    }

    private val etInfo by lazy{
        findViewById<EditText>(R.id.et_info)
    }

    private val tvSave by lazy{
        findViewById<TextView>(R.id.tv_save)
    }

    init {
        popupGravity = Gravity.BOTTOM
        // The popup library's adjustment of the popup for the soft keyboard is turned off.
        isAdjustInputMethod = false
        tvSave.setOnClickListener {
            addBanText()
        }

    }


    private fun addBanText() {
        val reason = etReason.text.toString()
        val info = etInfo.text.toString()
        // Both fields must be non-empty, so a single typed space passes this check.
        if(reason.isNotEmpty() && info.isNotEmpty()){

            HttpHelper.getInstance().editBanText("",bid,reason,info,object :
                HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    dismiss()
                    // The listener is called only after the request succeeds and the popup is
                    // dismissed. If no listener is set, nothing is notified.
                    addBanTextListener?.addBanText()
                }

                // The popup stays open so the user can edit and save again. A null message shows
                // no toast.
                override fun onFail(code: Int, msg: String?) {
                    msg?.let {
                        showToast(it)
                    }
                }

            })
        }else{
            showToast("标题和内容都需要填写")
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // The vertical offset moves from 1 to 0, sliding the content up from below into place.
        return getTranslateVerticalAnimation(1f, 0f, 300)
    }

    override fun onCreateDismissAnimation(): Animation {
        return getTranslateVerticalAnimation(0f, 1f, 300)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_add_ban_text)
    }

    /**
     * The caller assigns this after construction, and it must be set before a save succeeds to
     * receive the callback.
     */
    var addBanTextListener : AddBanTextListener ?= null

    interface AddBanTextListener{
        fun addBanText()
    }
}
