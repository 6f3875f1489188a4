/*
 * Shows user complaints in unprocessed and processed tabs, plus two text views for picking a start
 * and end time. Tapping either view records which bound is being set, then opens a date picker
 * followed by a time picker. When both bounds hold a value, the chosen range is posted on the
 * default EventBus.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.normallist.UserComplaintsFragment
import com.ralbedex.shengmo.kt.util.showLog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * 用户投诉
 */
class UserComplaintsActivity : StatisticalDetailActivity() {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, UserComplaintsActivity::class.java))
    }

    /**
     * Lazy lookup defers findViewById until the first click-listener setup, which runs after the
     * content view from getContentViewId is in place.
     */
    val tvStart by lazy { findViewById<TextView>(R.id.tv_start) }
    val tvEnd by lazy { findViewById<TextView>(R.id.tv_end) }

    /**
     * One Calendar is shared by both bounds, so picking the end time starts from whatever the
     * start pick last set, and vice versa.
     */
    private var selectedDate: Calendar = Calendar.getInstance()
    /**
     * An empty string means this bound has not been chosen yet, which holds back the range event.
     */
    var startTime: String = ""
    var endTime: String = ""
    /**
     * 1 means the start view was tapped and 2 means the end view; the time callback reads it to
     * decide which bound to fill.
     */
    var timeType = 1

    /**
     * The arguments "1" and "2" pair with the unprocessed and processed titles by position.
     */
    override fun getFragmentList(): MutableList<Fragment> = arrayListOf(
            UserComplaintsFragment.newInstance("1"),
            UserComplaintsFragment.newInstance("2"))


    override fun getTitleList(): MutableList<String> = arrayListOf("未处理", "已处理")

    /**
     * The superclass setup runs first, then the time listeners are attached.
     */
    override fun initViewComplete() {
        super.initViewComplete()
        initTimeTypeListener()
    }

    fun initTimeTypeListener() {
        tvStart.setOnClickListener {
            timeType = 1
            this.showDatePicker()
        }

        tvEnd.setOnClickListener {
            timeType = 2
            this.showDatePicker()
        }
    }

    private fun showDatePicker() {
        // Only after a date is confirmed does the time picker open, so cancelling the date dialog
        // leaves both bounds unchanged.
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            selectedDate.set(Calendar.YEAR, year)
            selectedDate.set(Calendar.MONTH, month)
            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            this@UserComplaintsActivity.showTimePicker()
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun showTimePicker() {
        // The dialog uses the 24-hour clock, starting from the hour and minute already in
        // selectedDate.
        TimePickerDialog(this@UserComplaintsActivity,
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    selectedDate.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    selectedDate.set(Calendar.MINUTE, minute)
                    // The format has no year, so a pick of 7 March at 14:05 is shown and stored as
                    // "03-07 14:05".
                    val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

                    when (timeType) {
                        1 -> {
                            tvStart.text = sdf.format(selectedDate.time)
                            startTime = tvStart.text.toString()
                            // The event fires only once both bounds are non-empty, and it fires
                            // again after every later change to either one.
                            if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
                                EventBus.getDefault().post(ChooseTypeEvent(startTime, endTime))
                            }
                        }
                        2 -> {
                            tvEnd.text = sdf.format(selectedDate.time)
                            endTime = tvEnd.text.toString()
                            if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
                                EventBus.getDefault().post(ChooseTypeEvent(startTime, endTime))
                            }
                        }
                    }
                    // Logs the picked moment in epoch milliseconds; it has no effect on the posted
                    // strings.
                    val time = selectedDate.time
                    showLog("time = " + time.time)
                }, selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), true).show()
    }

    override fun getContentViewId(): Int = R.layout.app_activity_user_complaints
    override fun getPageTitle(): String = "用户投诉"

    /**
     * Carries the two formatted strings exactly as shown in the text views.
     */
    inner class ChooseTypeEvent(val startTime: String, val endTime: String)
}
