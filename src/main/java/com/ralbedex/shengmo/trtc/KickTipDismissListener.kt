/*
 * Click listener that only dismisses the dialog, ignoring which button was pressed.
 */
package com.ralbedex.shengmo.trtc

import android.content.DialogInterface

private val kickTipDismissListener = DialogInterface.OnClickListener { di, _ ->
    di.dismiss()
}
