/*
 * Shows a bottom popup for editing or deleting one ban text entry, with its fields prefilled from
 * banTextData. Save checks both fields and sends an edit request through HttpHelper. Delete needs
 * two taps: the first swaps the buttons, and Confirm sends the delete request. Both requests share
 * the same outcome: on success the popup closes and editBanTextListener is notified, and on
 * failure the server message is shown as a toast.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BanTextData
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

import razerdp.basepopup.BasePopupWindow

/**
 * bid is sent only with the edit request; the delete request uses the entry id alone.
 */
class EditBanTextPop(context: Context, val bid : String, val banTextData: BanTextData) : BasePopupWindow(context){

    private val etReason by lazy { findViewById<EditText>(R.id.et_reason) }
    private val etInfo by lazy { findViewById<EditText>(R.id.et_info) }
    private val tvSave by lazy { findViewById<TextView>(R.id.tv_save) }
    private val tvDelete by lazy { findViewById<TextView>(R.id.tv_delete) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_delete_confirm) }
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_delete_cancel) }
    /**
     * Read only inside the success callbacks, so it must be set before a request finishes to be
     * told about it.
     */
    var editBanTextListener : EditBanTextListener? = null

    init {
        popupGravity = Gravity.BOTTOM
        setAdjustInputMethod(false)
        etReason.setText(banTextData.title)
        etInfo.setText(banTextData.content)
        // This tap sends nothing; it hides Save and Delete and shows Confirm and Cancel, so a
        // single tap cannot delete.
        tvDelete.setOnClickListener{
            tvSave.visibility = View.GONE
            tvDelete.visibility = View.GONE
            tvConfirm.visibility = View.VISIBLE
            tvCancel.visibility = View.VISIBLE
        }
        // Puts the buttons back the way they were, with no request sent.
        tvCancel.setOnClickListener{
            tvSave.visibility = View.VISIBLE
            tvDelete.visibility = View.VISIBLE
            tvConfirm.visibility = View.GONE
            tvCancel.visibility = View.GONE
        }
        tvSave.setOnClickListener{
            editBanText()
        }
        tvConfirm.setOnClickListener{
            delBanText()
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_edit_ban_text)

    private fun editBanText(){
        val title = etReason.text.toString()
        val content = etInfo.text.toString()
        // isEmpty checks length only, so text made only of spaces passes this check.
        if(title.isEmpty() || content.isEmpty()){
            "标题和内容都需要填写".showToast()
            return
        }
        HttpHelper.getInstance().editBanText(banTextData.id.toString(), bid, title, content, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                dismiss()
                // Dismiss comes first, then the owner is told to refresh.
                editBanTextListener?.editBanText()
            }

            override fun onFail(code: Int, msg: String?) {
                // A null message shows no toast, so that failure passes silently.
                msg?.showToast()
            }
        })
    }

    private fun delBanText(){
        HttpHelper.getInstance().deleteBanText(banTextData.id.toString(), object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                dismiss()
                editBanTextListener?.editBanText()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * Called after both a successful edit and a successful delete, so callers cannot tell which
     * happened.
     */
    interface EditBanTextListener{
        fun editBanText()
    }

    /**
     * Moves from offset 1f to 0f over 300 ms, sliding in from below; dismiss reverses it.
     */
    override fun onCreateShowAnimation(): Animation = getTranslateVerticalAnimation(1f, 0f, 300)

    override fun onCreateDismissAnimation(): Animation = getTranslateVerticalAnimation(0f, 1f, 300)
}
