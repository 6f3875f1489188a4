/*
 * Reacts to the tips popup's buttons: confirm dismisses the popup it was built with, cancel does
 * nothing.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.view.NormalTipsPop

class CutTipListener(private val normalTipsPop: NormalTipsPop) : NormalTipsPop.OnPopClickListener {

    override fun confirmClick() {
        normalTipsPop.dismiss()
    }

    override fun cancelClick() {
        /* do nothing */
    }
}
