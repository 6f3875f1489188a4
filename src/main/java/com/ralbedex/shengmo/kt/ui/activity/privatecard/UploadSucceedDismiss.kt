/*
 * Closes the activity's alert dialog, if present, after a successful upload.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

internal class UploadSucceedDismiss(val callback: VodUploadCallbackImpl) : Runnable {
    override fun run() {
        callback.activity.mAlertDialog?.dismiss()
    }
}
