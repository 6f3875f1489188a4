/*
 * Supplies the tabbed examine screen built on StatisticalDetailActivity: three
 * ExamineDynamicFragment pages with matching titles, a page title and a layout, plus filter
 * controls. A sort label flips between two values and posts ExamineDynamicSortTypeChangeEvent on
 * the default EventBus. The start and end labels each open a date dialog and then a time dialog,
 * which share one Calendar. Once both times are filled, every new pick posts ChooseTypeEvent. The
 * title-bar text toggles between "全部" and a stored string when one exists.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.activity.statistical.StatisticalDetailActivity
import com.ralbedex.shengmo.kt.ui.fragment.ExamineDynamicFragment
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showWith
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ExamineDynamicTabActivity : StatisticalDetailActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExamineDynamicTabActivity::class.java))
        }
    }

    /**
     * allDynamic is assigned only here, so reading it before this runs throws
     * UninitializedPropertyAccessException; list order must match getTitleList.
     */
    override fun getFragmentList(): MutableList<Fragment> {
        allDynamic = ExamineDynamicFragment.newInstance(ExamineDynamicFragment.TYPE_ALL)
        return arrayListOf(
                allDynamic,
                ExamineDynamicFragment.newInstance(ExamineDynamicFragment.TYPE_HOT),
                ExamineDynamicFragment.newInstance(ExamineDynamicFragment.TYPE_BUSINESS)
        )
    }

    /**
     * Titles are matched to fragments by position: all, hot, business.
     */
    override fun getTitleList(): MutableList<String> {
        return arrayListOf(
                "全部",
                "热推",
                "网商"
        )
    }

    lateinit var allDynamic: ExamineDynamicFragment

    override fun getPageTitle(): String {
        return "动态审核"
    }

    val tvStart by lazy { findViewById<TextView>(R.id.tv_start) }
    val tvEnd by lazy { findViewById<TextView>(R.id.tv_end) }
    /**
     * 1 shows "全部", 2 shows the stored string; it only becomes 2 when a stored value exists.
     */
    var mType = 1

    override fun initViewComplete() {
        super.initViewComplete()
        val tvSort = findViewById<TextView>(R.id.tv_sort)
        // Starts at 2, so the first label is "最新"; each tap flips 2→1→2 and posts the new value.
        var type = 2
        tvSort.text = if (type == 1) "最早" else "最新"
        tvSort.setOnClickListener {
            type = if (type == 1) 2 else 1
            tvSort.text = if (type == 1) "最早" else "最新"
            EventBus.getDefault().post(ExamineDynamicSortTypeChangeEvent(type))
        }
        tvStart.setOnClickListener {
            timeType = 1
            showDatePicker()
        }
        tvEnd.setOnClickListener {
            timeType = 2
            showDatePicker()
        }
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.showWith(true)
        // If nothing is stored, the label stays "全部" with no click listener, so mType stays 1.
        val str = "examineDateSimple".getSpValue()
        if (str.isNotEmpty()) {
            tvNormalTitleMore.text = str
            mType = 2
            tvNormalTitleMore.setOnClickListener {
                mType = if (mType == 1) 2 else 1
                tvNormalTitleMore.text = if (mType == 1) "全部" else str
            }
        } else {
            tvNormalTitleMore.text = "全部"
        }
    }

    /**
     * Set by the clicked label before the dialogs open: 1 writes the start field, 2 the end field.
     */
    var timeType = 1
    /**
     * One Calendar serves both fields, so the end dialogs open on the last value picked for start.
     */
    private var selectedDate: Calendar = Calendar.getInstance()
    private fun showDatePicker() {
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            selectedDate.run {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            // Chaining the time dialog means each pick sets both date and time.
            showTimePicker()
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH)).show()
    }

    var startTime = ""
    var endTime = ""
    private fun showTimePicker() {
        TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            selectedDate.run {
                set(Calendar.HOUR_OF_DAY, hourOfDay)
                set(Calendar.MINUTE, minute)
                // No year in the pattern, so the posted strings look like "03-07 14:05".
                var format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                when (timeType) {
                    1 -> {
                        tvStart.text = format.format(selectedDate.time)
                        startTime = tvStart.text.toString()
                        // Picking only the start posts nothing; the event goes out once the end
                        // field also has a value.
                        if (startTime.isNotEmpty() && endTime.isNotEmpty())
                            EventBus.getDefault().post(ChooseTypeEvent(startTime, endTime))
                    }
                    2 -> {
                        tvEnd.text = format.format(selectedDate.time)
                        endTime = tvEnd.text.toString()
                        if (startTime.isNotEmpty() && endTime.isNotEmpty())
                            EventBus.getDefault().post(ChooseTypeEvent(startTime, endTime))
                    }
                }
                // Logs the chosen moment as epoch milliseconds.
                showLog("time = ${selectedDate.time.time}")
            }
        }, selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), true).show()
    }

    /**
     * Subscribers receive these by type; as inner classes each instance holds a reference to this
     * activity.
     */
    inner class ExamineDynamicSortTypeChangeEvent(var sortType: Int = 1)
    inner class ChooseTypeEvent(val startTime: String, val endTime: String)

    override fun getContentViewId(): Int {
        return R.layout.app_activity_examine_dynamic_tab
    }

}
