/*
 * Runnable that shows its stored message as a toast when run.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.showToast

class PkFailRunnable(private val msg: String) : Runnable {

    override fun run() {

        msg.showToast()
    }
}
