/*
 * Shows a centred popup with the tip text passed in and two buttons, exit and confirm. Each button
 * first calls the matching method of the optional listener and then dismisses the popup, so the
 * listener runs while the popup is still open.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow

class AppUpdateTipPop(context: Context,val tip: String): BasePopupWindow(context) {
    private val tvTip by lazy { findViewById<TextView>(R.id.tv_pop_tips) }
    private val tvExit by lazy { findViewById<TextView>(R.id.tv_pop_cancel) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_pop_confirm) }

    /**
     * When this is null, both buttons only dismiss the popup.
     */
    var onAppUpdateListener: OnAppUpdateTipListener?=null

    init {
        popupGravity = Gravity.CENTER
        tvTip.text =tip
        tvExit.setOnClickListener {
            onAppUpdateListener?.doAppCancel()
            dismiss()
        }
        tvConfirm.setOnClickListener {
            onAppUpdateListener?.doAppDownLoad()
            dismiss()
        }
    }
    override fun onCreateContentView(): View=createPopupById(R.layout.app_pop_app_update_info)

    interface OnAppUpdateTipListener{
        fun doAppCancel()
        fun doAppDownLoad()
    }
}
