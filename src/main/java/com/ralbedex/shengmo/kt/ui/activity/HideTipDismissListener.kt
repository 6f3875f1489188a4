/*
 * Dialog button handler that simply closes the dialog it belongs to.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface

object HideTipDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
