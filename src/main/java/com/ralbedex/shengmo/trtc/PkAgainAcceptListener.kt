/*
 * Dialog button handler, shared as one object, that dismisses the dialog and shows an acceptance
 * toast.
 */
package com.ralbedex.shengmo.trtc

import android.content.DialogInterface

import com.ralbedex.shengmo.utils.ToastUtil

object PkAgainAcceptListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ToastUtil.toastShortMessage("已同意")
    }
}
