/*
 * Dialog button handler that only closes the dialog it was clicked in.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface

object DelTipDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
