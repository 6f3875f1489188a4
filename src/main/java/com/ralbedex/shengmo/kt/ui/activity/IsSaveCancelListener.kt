/*
 * A dialog button handler that only dismisses its dialog and leaves the activity's state
 * unchanged.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface

internal object IsSaveCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
