/*
 * Makes the same check as CheckSaveRunnable. If sexual or mWant is null, it toasts the
 * info_complete_tip string; otherwise it calls the activity's confirmEdit.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.utils.ToastUtil

internal class IsSaveRunnable(private val listener: IsSaveConfirmListener) : Runnable {
    override fun run() {
        if (listener.activity.sexual == null || listener.activity.mWant == null) {
            ToastUtil.show(listener.activity.applicationContext, getResourceString(R.string.info_complete_tip))
        } else {
            listener.activity.confirmEdit()
        }
    }
}
