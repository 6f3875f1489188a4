/*
 * A dialog button that posts a CheckSaveRunnable to the activity's handler, so the save check runs
 * as a later message.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface

internal class CheckSaveClickListener(val activity: EditPersonInfoActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.handler.post(CheckSaveRunnable(this))
    }

}
