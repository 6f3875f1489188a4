/*
 * Centered popup with a number field and a confirm button. Confirm passes the typed text to
 * onWealthDynamicListener and then dismisses. A rule icon opens a web page of payment-viewing
 * rules.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import razerdp.basepopup.BasePopupWindow

class WealthDynamicPop(context: Context) : BasePopupWindow(context) {
    private val tvCommit: TextView by lazy {
        findViewById<TextView>(R.id.tv_confirm)
    }
    private val etBeans: EditText by lazy {
        findViewById<EditText>(R.id.et_num)
    }

    interface OnWealthDynamicListener {
        fun doChooseBeans(beans: String)
    }

    var onWealthDynamicListener: OnWealthDynamicListener? = null

    init {
        popupGravity = Gravity.CENTER
        setAdjustInputMethod(false)
        tvCommit.setOnClickListener {
            // The raw text is passed unchecked, so it can be empty or non-numeric. If no listener
            // is set, confirm still dismisses.
            onWealthDynamicListener?.run {
                doChooseBeans(etBeans.text.toString())
            }
            dismiss()
        }
        findViewById<View>(R.id.iv_rule).setOnClickListener {
            // The path is relative and is given to BannerWebActivity together with the page title.
            BannerWebActivity.start(context, "/Home/Info/agreementinfo/id/20", "付费查看规则")
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_wealth_dynamic)
    }

}
