/*
 * A confirm-style popup that reuses the shared normal tips layout, showing a fixed title and the
 * caller's tip text. The confirm button, labelled to unban, closes the popup and opens the account
 * status screen, while the cancel button only closes it. The views are found lazily from the
 * layout that onCreateContentView inflates, and init sets all the labels and click handlers.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.activity.AccountStatusActivity
import razerdp.basepopup.BasePopupWindow

/**
 *  描述: 封禁状态提示弹窗，点击"解封"跳转到账号状态页
 */
class AccountStatusTipPop(context: Context, tip: String) : BasePopupWindow(context) {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_pop_normal_tips_title) }
    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_pop_normal_tips_info) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_pop_normal_tips_confirm) }
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_pop_normal_tips_cancel) }
    private val clOutSide by lazy { findViewById<View>(R.id.constraint_layout_tips) }

    /**
     * The shared layout's texts are replaced here, so only the info line depends on the caller.
     */
    init {
        tvTitle.text = "温馨提示"
        tvInfo.text = tip
        tvConfirm.text = "解封"
        tvCancel.text = "返回"
        tvConfirm.setOnClickListener {
            // The popup is closed before the account status screen starts, so it does not stay
            // open behind the new screen.
            dismiss()
            AccountStatusActivity.start(context)
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_normal_tips)
}
