/*
 * On click, schedules a timer task on the pop that runs immediately and then every 100 ms.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.view.View

internal class LuckCardPop3Listener internal constructor(val pop: LuckCardPop3) : View.OnClickListener {

    override fun onClick(v: View?) {
        pop.timer.schedule(LuckCardPop3ListenerTask(this), 0L, 100L)
    }
}
