/*
 * Opens a year-month-day TimeSelector for picking a birthday between 1940-01-01 and the activity's
 * currentTime, and hands the chosen value to TimeSelectedHandler.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.view.View

import org.feezu.liuli.timeselector.TimeSelector

internal class BirthdayClickListener(val activity: EditPersonInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selector = TimeSelector(
            activity, TimeSelectedHandler(this),
            "1940-01-01 00:00", activity.currentTime
        )
        selector.setMode(TimeSelector.MODE.YMD)
        selector.show()
        selector.scrollYear()
    }
}
