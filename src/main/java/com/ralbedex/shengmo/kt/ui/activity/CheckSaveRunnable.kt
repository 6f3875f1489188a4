/*
 * Runs the save check. If sexual or mWant is still null, it shows a toast and saves nothing;
 * otherwise it calls the activity's confirmEdit.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.utils.ToastUtil

internal class CheckSaveRunnable(
    private val listener: CheckSaveClickListener
) : Runnable {

    override fun run() {
        if (listener.activity.sexual == null || listener.activity.mWant == null) {
            ToastUtil.show(listener.activity.applicationContext, "请您将个人信息填写完整")
        } else {
            listener.activity.confirmEdit()
        }
    }
}
