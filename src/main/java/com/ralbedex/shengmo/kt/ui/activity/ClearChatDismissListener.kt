/*
 * Singleton cancel handler for a dialog that just dismisses it, ignoring the button index.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface

object ClearChatDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

}
