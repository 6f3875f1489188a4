/*
 * Turns on app-wide automatic translation, clears the showTrans flag and hides the given view when
 * clicked.
 */
package com.ralbedex.shengmo.tim.newtim

import android.view.View
import com.ralbedex.shengmo.application.MyApp

/**
 * 自动翻译点击监听实现类
 */
internal class TIMC2CChatAutoTransClickListener(private val targetView: View) : View.OnClickListener {

    override fun onClick(view: View?) {
        MyApp.autoTrans = true
        MyApp.showTrans = false
        targetView.visibility = View.GONE
    }
}
