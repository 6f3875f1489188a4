/*
 * Closes the given tip popup when its confirm button is pressed, while cancel does nothing.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.view.NormalTipsPop

internal class LevelTipConfirmListener(private val tipDialog: NormalTipsPop) :
    NormalTipsPop.OnPopClickListener {
    override fun confirmClick() {
        tipDialog.dismiss()
    }

    override fun cancelClick() {
    }
}
