/*
 * Singleton dialog button handler that only dismisses the dialog; the button index is unused.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface

object QuitOrDissolutionDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

}
