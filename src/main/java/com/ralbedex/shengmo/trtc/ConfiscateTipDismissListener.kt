/*
 * Dialog click listener that only dismisses the dialog, whichever button was pressed.
 */
package com.ralbedex.shengmo.trtc

import android.content.DialogInterface

private val confiscateTipDismissListener = DialogInterface.OnClickListener { di, _ ->
    di.dismiss()
}
