package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow

/** A waiting notice (a spinner and the tip) while a request runs; only the code closes it. */
class LoadingPop(context: Context, tip: String) : BasePopupWindow(context) {

    init {
        findViewById<TextView>(R.id.tv_pop_loading_tip).text = tip
        setOutSideDismiss(false)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_loading)
}
