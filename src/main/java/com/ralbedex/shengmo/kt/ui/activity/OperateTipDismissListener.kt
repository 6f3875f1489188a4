/*
 * Dialog button handler that dismisses the dialog and ignores a null dialog.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface

class OperateTipDismissListener:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
