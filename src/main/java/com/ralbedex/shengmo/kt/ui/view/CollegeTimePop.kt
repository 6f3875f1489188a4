/*
 * Presents a popup with a start-year wheel covering 1970 to the current year and an end-year wheel
 * whose choices follow the start year, then reports both years as strings. An optional currentTime
 * in the form "start/end" preselects both wheels; otherwise the start wheel opens at index 40 and
 * the end wheel lists 2011 to 2020. Scrolling the start wheel rebuilds endTimeList and resets the
 * end wheel. The chosen values are kept in startTimeStr and endTimeStr for the confirm callback.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.customview.WheelView
import java.util.Calendar
import java.util.Date
import razerdp.basepopup.BasePopupWindow

class CollegeTimePop(context: Context, currentTime: String = ""): BasePopupWindow(context)
{
    var onChooseListener: OnChooseCompleteListener? = null

    var tvCancel: TextView = findViewById(R.id.tv_cancel)
    var tvConfirm: TextView = findViewById(R.id.tv_select)
    var wvStart: WheelView = findViewById(R.id.wheel_view_start)
    var wvEnd: WheelView = findViewById(R.id.wheel_view_end)

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_college_time)
    }

    private val startTimeList by lazy { arrayListOf<String>() }
    private val endTimeList by lazy { arrayListOf<String>() }

    var startTimeStr = ""
    var endTimeStr = ""

    init {
        tvCancel.setOnClickListener { dismiss() }

        val instance = Calendar.getInstance().apply {
            time = Date()
        }
        val currentYear = instance[Calendar.YEAR]

        val years = arrayListOf<Int>().apply {
            for (i in 1970..currentYear){
                add(i)
            }
        }
        startTimeList.addAll(years.map { it.toString() })

        // Index 40 in a list beginning at 1970 points to 2010.
        var defaultIndex = 40
        var endIndex = 0
        if (currentTime.isNotEmpty() && currentTime.contains("/")){
            val start = currentTime.split("/")[0].toInt()
            val endTime = currentTime.split("/")[1]
            endTimeList.clear()
            // Lists the eleven years after the start: "2015/2019" gives 2016 through 2026, with
            // defaultIndex 45 and endIndex 3.
            for (i in start + 1..start + 11){
                endTimeList.add(i.toString())
            }
            defaultIndex = years.indexOf(start)
            endIndex = endTimeList.indexOf(endTime)
        }else {
            for (i in 2011..2020){
                endTimeList.add(i.toString())
            }
        }

        wvStart.apply {
            setOffset(2)
            items = startTimeList
            setSeletion(defaultIndex)
            setOnWheelItemChangeListener { i ->
                endTimeList.clear()
                // The same list object is cleared and refilled, then reassigned to the end wheel,
                // which is reset to its first year and stored in endTimeStr.
                val startYear = startTimeList[i].toInt()
                for (e in startYear + 1..startYear + 11){
                    endTimeList.add(e.toString())
                }
                wvEnd.apply {
                    items = endTimeList
                    seletion = 0
                    endTimeStr = endTimeList[0]
                }
                startTimeStr = startTimeList[i]
            }

        }
        wvEnd.apply {
            setOffset(2)
            items = endTimeList
            setOnWheelItemChangeListener { i ->
                endTimeStr = endTimeList[i]
            }
        }

        tvConfirm.setOnClickListener {
            // The popup is dismissed before the listener runs, and the listener receives whatever
            // the two strings held after the last wheel change.
            dismiss()
            onChooseListener?.doChooseComplete(startTimeStr, endTimeStr)
        }

        // select the end year once the wheel has been laid out
        tvConfirm.postDelayed(Runnable {
            wvEnd.seletion = endIndex
        }, 300)
    }

    interface OnChooseCompleteListener{
        fun doChooseComplete(start: String, end: String)
    }
}
