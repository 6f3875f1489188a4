/*
 * Singleton dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface

object ClaimTipDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

}
