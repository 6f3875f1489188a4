/*
 * Writes the time string chosen in a ChooseTimePop to the debug log, with no other effect.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.view.ChooseTimePop
import com.ralbedex.shengmo.utils.LogUtil

class TimePopListener : ChooseTimePop.OnPopListener {
    override fun doChooseComplete(timeStr: String) {
        LogUtil.d("------>$timeStr")
    }
}
