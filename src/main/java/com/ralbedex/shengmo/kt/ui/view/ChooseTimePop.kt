/*
 * Shows a popup with three wheels for picking a day from a seven-entry list, an hour and a minute,
 * then hands the joined labels to a listener. The init block fills each wheel, records each
 * wheel's current index and label through its listener, and seeds those fields with the first
 * entries. On confirm, a pick on the first day entry is checked against the clock before the
 * labels are joined and sent to onPopListener, after which the popup closes.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.customview.WheelView
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.DateUtils
import com.ralbedex.shengmo.utils.LogUtil
import java.util.Calendar
import razerdp.basepopup.BasePopupWindow

class ChooseTimePop(context: Context): BasePopupWindow(context)
{
    /**
     * Receives the joined time text on a valid confirm; when it is null the popup still closes
     * without reporting.
     */
    var onPopListener: OnPopListener? = null

    var tvCancel: TextView = findViewById(R.id.tv_cancel)
    var tvConfirm: TextView = findViewById(R.id.tv_select)

    var wvDay: WheelView = findViewById(R.id.wheel_view_day)
    var wvHour: WheelView = findViewById(R.id.wheel_view_hour)
    var wvMinute: WheelView = findViewById(R.id.wheel_view_minute)

    var dayStr = ""
    var hourStr = ""
    var minuteStr = ""
    var timeStr = ""
    var mOffset = 2
    var dayIndex = 0
    var hourIndex = 0
    var minuteIndex = 0

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_choose_time)
    }

    init {
        tvCancel.setOnClickListener { dismiss() }


        val days = ArrayList<String>()
        for (i in 0..6){
             days.add(DateUtils.getOldDate(i))
        }
        val hours = ArrayList<String>()
        for (i in 0..23){
            hours.add(parseTimeStr(i)+"时")
        }
        val minutes = ArrayList<String>()
        for (i in 0..59){
            minutes.add(parseTimeStr(i)+"分")
        }

        wvDay.setOffset(mOffset)
        wvDay.seletion = 0
        wvDay.items = days
        wvDay.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                super.onSelected(selectedIndex, item)
                dayStr = item ?: ""
                // The wheel reports positions that count the padding rows, so with mOffset 2 a
                // reported 5 becomes dayIndex 3, the fourth day entry.
                dayIndex = selectedIndex - mOffset
            }
        })
        // Matches the wheel's initial selection of 0, so a confirm without any scrolling reads the
        // first entry.
        dayIndex = 0
        dayStr = days[0]

        wvHour.setOffset(mOffset)
        wvHour.seletion = 0
        wvHour.items = hours
        wvHour.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                super.onSelected(selectedIndex, item)
                hourStr = item ?: ""
                // Hour labels are built from i = 0..23, so hourIndex equals the hour itself;
                // minuteIndex likewise equals the minute.
                hourIndex = selectedIndex - mOffset
            }
        })
        hourIndex = 0
        hourStr = hours[0]

        
        wvMinute.setOffset(mOffset)
        wvMinute.seletion = 0
        wvMinute.items = minutes
        wvMinute.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                super.onSelected(selectedIndex, item)
                minuteStr = item ?: ""
                minuteIndex = selectedIndex - mOffset
            }
        })
        minuteIndex = 0
        minuteStr = minutes[0]

        tvConfirm.setOnClickListener {
            // for today the chosen time must be later than now
            if (dayIndex == 0){
                val instance = Calendar.getInstance()
                val hourOfDay = instance[Calendar.HOUR_OF_DAY]
                val minute = instance[Calendar.MINUTE]
                LogUtil.d("$hourIndex $hourOfDay $minuteIndex $minute")
                // Rejects earlier hours, and minutes up to and including the current one: at
                // 14:30, picking 14:30 is refused while 14:31 passes.
                if (hourIndex < hourOfDay || (hourIndex == hourOfDay && minuteIndex <= minute)){
                    showToast("选择时间不能小于当前时间")
                    return@setOnClickListener
                }
            }
            // Gives the day label followed by labels such as "09时" and "05分".
            timeStr = dayStr + hourStr + minuteStr
            onPopListener?.doChooseComplete(timeStr)
            dismiss()
        }
    }

    /**
     * Pads to two digits: 7 gives "07", while 12 stays "12".
     */
    fun parseTimeStr(t: Int): String {
        return if (t < 10) "0$t" else t.toString()
    }

    interface OnPopListener{
        fun doChooseComplete(timeStr: String)
    }
}
