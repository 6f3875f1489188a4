/*
 * A dialog confirm button that posts an IsSaveRunnable to the activity's handler, so the fields
 * are checked in a later message rather than inside onClick.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface

internal class IsSaveConfirmListener(val activity: EditPersonInfoActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.handler.post(IsSaveRunnable(this))
    }
}
