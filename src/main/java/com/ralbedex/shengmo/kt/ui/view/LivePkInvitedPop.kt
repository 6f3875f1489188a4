/*
 * Centered popup, not closed by outside taps, showing the inviter's uid in the info text. Refuse
 * and accept each call the listener and then dismiss. The auto-refuse checkbox reports each change
 * right away, apart from the buttons, so the caller learns its state even if the popup is closed
 * another way.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow

/**
 * Another room's anchor invites this anchor to a PK: accept or refuse, and whether to refuse
 * every further invitation of this live on its own.
 */
class LivePkInvitedPop(context: Context, uid: String) : BasePopupWindow(context) {

    interface OnPkInviteListener {
        fun doPkRefuse()
        fun doPkAccept()
        fun doAutoPkRefuse(autoRefuse: Boolean)
    }

    private var listener: OnPkInviteListener? = null

    init {
        popupGravity = Gravity.CENTER
        // Outside taps are ignored so the invitation must be answered with a button.
        isOutSideDismiss = false
        findViewById<TextView>(R.id.tv_pop_pk_invited_info).text =
            context.getString(R.string.live_pk_invited_info, uid)
        // Fires on every toggle, so unchecking reports false again.
        findViewById<CheckBox>(R.id.cb_pop_pk_invited_auto_refuse).setOnCheckedChangeListener { _, checked ->
            listener?.doAutoPkRefuse(checked)
        }
        findViewById<View>(R.id.tv_pop_pk_invited_refuse).setOnClickListener {
            // The listener runs before dismiss for both buttons.
            listener?.doPkRefuse()
            dismiss()
        }
        findViewById<View>(R.id.tv_pop_pk_invited_accept).setOnClickListener {
            listener?.doPkAccept()
            dismiss()
        }
    }

    fun setPkListener(listener: OnPkInviteListener?) {
        this.listener = listener
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_pk_invited)
}
