/*
 * Each timer tick posts to the pop's handler, which increments its time counter on that handler's
 * thread.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import java.util.TimerTask

class LuckCardPop3ListenerTask internal constructor(private val listener: LuckCardPop3Listener) : TimerTask() {
    override fun run() {
        val pop = listener.pop
        pop.handler.post {
            pop.time++
        }
    }
}
