/*
 * Runnable that shows the given message as a toast when run.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.showToast

internal class ShowToastRunnable(val msg: String): Runnable{
    override fun run() {
        showToast(msg)
    }
}
