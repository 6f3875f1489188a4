/*
 * A click listener for a NormalTipsPop that dismisses the popup on both confirm and cancel and
 * does nothing else.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.view.NormalTipsPop

/**
 * 提示弹框弹框点击监听器。
 */
class TipPopClickListener(private val tipPop: NormalTipsPop) : NormalTipsPop.OnPopClickListener {
    override fun confirmClick() {
        tipPop.dismiss()
    }

    override fun cancelClick() {
        tipPop.dismiss()
    }
}
