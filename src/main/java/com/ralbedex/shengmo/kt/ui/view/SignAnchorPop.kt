/*
 * Builds a centred popup whose title names the uid. All three buttons close it; two of them then
 * call the matching listener method, and the cancel button only closes.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow

/**
 * An admin signs the anchor uid: signing only, or signing and sending the signing money.
 */
class SignAnchorPop(context: Context, uid: String) : BasePopupWindow(context) {

    interface OnSignAnchorListener {
        fun doSignAnchor()

        fun doSignAnchorAndSendMoney()
    }

    private var listener: OnSignAnchorListener? = null

    init {
        popupGravity = Gravity.CENTER
        findViewById<TextView>(R.id.tv_pop_sign_anchor_title).text =
            context.getString(R.string.live_sign_anchor_title, uid)
        findViewById<View>(R.id.tv_pop_sign_anchor).setOnClickListener {
            // The popup closes before the callback runs, so it is gone whatever the listener does
            // next.
            dismiss()
            listener?.doSignAnchor()
        }
        findViewById<View>(R.id.tv_pop_sign_anchor_money).setOnClickListener {
            dismiss()
            listener?.doSignAnchorAndSendMoney()
        }
        findViewById<View>(R.id.tv_pop_sign_anchor_cancel).setOnClickListener { dismiss() }
    }

    /**
     * Takes null, so a caller can clear the listener; both actions then only close the popup.
     */
    fun setOnSignAnchorListener(listener: OnSignAnchorListener?) {
        this.listener = listener
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_sign_anchor)
}
