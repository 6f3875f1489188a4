/*
 * Clears the app-wide showTrans flag and hides the given view when clicked, but leaves autoTrans
 * unchanged.
 */
package com.ralbedex.shengmo.tim.newtim

import android.view.View
import com.ralbedex.shengmo.application.MyApp

/**
 * 显示翻译点击监听实现类
 */
internal class TIMC2CChatShowTransClickListener(private val targetView: View) : View.OnClickListener {

    override fun onClick(view: View?) {
        MyApp.showTrans = false
        targetView.visibility = View.GONE
    }
}
