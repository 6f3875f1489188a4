/*
 * Shows a centred popup where the user types a question about the dynamic identified by did and
 * chooses whether to sync it. Submitting sends the text and the checkbox state to the server
 * through HttpHelper. The submit button stays disabled while a request is in flight. On success
 * the popup closes and the listener is told. On empty input or a failed request the popup stays
 * open so the user can retry.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.dp
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import razerdp.basepopup.BasePopupWindow

class AskOriginalPop(context: Context,val did: String) : BasePopupWindow(context) {
    val tvCommit by lazy { findViewById<TextView>(R.id.tv_confirm) }
    val limitLayout by lazy { findViewById<LimitEditLayout>(R.id.limit_edit_normal) }
    var mOnAskOriginalListener: OnAskOriginalListener?=null

    init {
        popupGravity = Gravity.CENTER
        val cbSyn= findViewById<CheckBox>(R.id.cb_synchronous)
        val tvSyn=findViewById<TextView>(R.id.tv_synchronous)
        limitLayout.limitTextView.gravity=Gravity.LEFT
        // The field is prefilled with the value stored under "originalTip", or left empty when
        // nothing is stored.
        limitLayout.content=getSpValue("originalTip", "")
        limitLayout.contentView.setBackgroundResource(R.drawable.bg_round_gray)
        limitLayout.contentView.setPadding(10.dp, 10.dp, 10.dp, 10.dp)
        limitLayout.contentView.hint="请输入询问内容"
        // Tapping the label flips the checkbox, so the box and its label both change the value
        // that is read on submit.
        tvSyn.setOnClickListener {
            cbSyn.isChecked = !cbSyn.isChecked
        }
        tvCommit.setOnClickListener {
            // Submit is disabled before the request to block repeat taps. Every path that leaves
            // the popup open turns it back on.
            tvCommit.isEnabled = false
            sendAsk(cbSyn.isChecked)
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_ask_original)

    private fun sendAsk(syn:Boolean){
        val content=limitLayout.content
        // Empty input is rejected locally with a toast and never reaches the server.
        if(content.isEmpty()){
            showToast("内容不能为空")
            tvCommit.isEnabled=true
            return
        }
        // syn is the checkbox state at the moment submit was tapped, not its state when the
        // response arrives.
        HttpHelper.getInstance().askDynamic(did,content,syn,object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
               showToast(msg)
                dismiss()
                // The listener is called after dismiss, so any work it does sees the popup already
                // closed.
                mOnAskOriginalListener?.onAskOriginalComment()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
               // On failure the popup stays open, the server message is shown and submit is enabled again.
               showToast(msg)
               tvCommit.isEnabled=true
            }
        })

    }
    private fun sendComment(){

        val content=limitLayout.content
        val map= HashMap<String,String>().apply {
            put("did",did)
            put("content",content)
        }
    }

    interface OnAskOriginalListener{
        fun onAskOriginalComment()
    }
}
