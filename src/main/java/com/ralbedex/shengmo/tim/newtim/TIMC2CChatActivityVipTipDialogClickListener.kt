/*
 * Dialog button listener that dismisses the dialog whichever button is pressed.
 */
package com.ralbedex.shengmo.tim.newtim

import android.content.DialogInterface

class TIMC2CChatActivityVipTipDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
