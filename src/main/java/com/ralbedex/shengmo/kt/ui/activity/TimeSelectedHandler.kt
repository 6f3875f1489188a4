/*
 * Writes the picked date into tvBirthday and sets isChanged on the activity.
 */
package com.ralbedex.shengmo.kt.ui.activity

import org.feezu.liuli.timeselector.TimeSelector

internal class TimeSelectedHandler(private val listener: BirthdayClickListener) :
    TimeSelector.ResultHandler {
    override fun handle(time: String) {
        // Drops the last six characters, so "1990-05-20 00:00" becomes "1990-05-20"; input shorter
        // than six characters throws.
        val formatData = time.substring(0, time.length - 6)
        listener.activity.tvBirthday.text = formatData
        listener.activity.isChanged = true
    }

}
