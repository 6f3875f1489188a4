/*
 * Shows a tip message in a centered popup with exit and confirm buttons. Each button tells the
 * optional listener which choice was made and then dismisses the popup. The constructor's lazy
 * view lookups need the content view from onCreateContentView to exist first.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R

import razerdp.basepopup.BasePopupWindow

class MinorTipPop : BasePopupWindow {
    private val tvTip by lazy { findViewById<TextView>(R.id.tv_pop_tips) }
    private val tvExit by lazy { findViewById<TextView>(R.id.tv_pop_cancel) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_pop_confirm) }
    /**
     * May stay null; the buttons then only dismiss.
     */
    var onMinorTipListener: OnMinorTipListener? = null
    val tip: String

    constructor(context: Context, tip: String) : super(context) {
        this.tip = tip
        popupGravity = Gravity.CENTER
        tvTip.text = this.tip
        // The listener runs before dismiss().
        tvExit.setOnClickListener {
            onMinorTipListener?.doMinorExit()
            dismiss()
        }
        tvConfirm.setOnClickListener {
            onMinorTipListener?.doMinorAccept()
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_minor_tip)
    }

    interface OnMinorTipListener {

        fun doMinorAccept()

        fun doMinorExit()
    }
}
