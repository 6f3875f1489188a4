/*
 * Shows a line chart of daily server statistics, either registration counts or daily active users,
 * for a chosen date range. onCreate fills the range with the last seven days and requests data at
 * once. After that, picking a start or end date requests again once both are set, while picking a
 * metric from the popup only rebuilds the chart from the cached list. getData fills staticsList
 * and descData, refreshChartList turns the field chosen by showType into one Entry per day, and
 * refreshLineChart binds those entries using descData as x-axis labels. getData refills the same
 * descData instance that was handed to CustomMarkerView rather than assigning a new list.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.bean.RegisterStaticsData
import com.ralbedex.shengmo.kt.bean.RegisterStaticsItem
import com.ralbedex.shengmo.kt.ui.view.CustomMarkerView
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.dp
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LineChartActivity : AppCompatActivity() {

    /**
     * Views are looked up lazily on first access, so that access must come after setContentView in
     * onCreate.
     */
    val lineChartView by lazy {
        findViewById<LineChart>(R.id.line_chart_view)
    }

    val tvStart by lazy {
        findViewById<TextView>(R.id.tv_start)
    }

    val tvEnd by lazy {
        findViewById<TextView>(R.id.tv_end)
    }

    val tvType by lazy {
        findViewById<TextView>(R.id.tv_type)
    }

    /**
     * Holds one date label per day, in the same order as staticsList, so the label at index i
     * belongs to the entry at x = i.
     */
    val descData by lazy { arrayListOf<String>() }

    /**
     * Holds the chart points, rebuilt from staticsList whenever the data or showType changes.
     */
    val charDataList by lazy { arrayListOf<Entry>() }

    val staticsList by lazy { arrayListOf<RegisterStaticsItem>() }

    /**
     * Indexes showTypeList and also chooses the field read in refreshChartList, so the two must
     * stay in the same order.
     */
    var showType = 0

    /**
     * Holds dates as yyyy-MM-dd strings; they are empty until set, and requests are made only when
     * both are non-empty.
     */
    var startData = ""
    var endData = ""

    /**
     * Position i must match branch i of the when in refreshChartList; for example, position 14
     * reads sm3_reg_ios.
     */
    val showTypeList = arrayListOf(
        "注册数", "plus注册", "plus苹果", "plus安卓", "plus男", "plus女", "plusCDTS",

        "圣魔2022注册", "圣魔苹果", "畅聊版安卓", "2022男", "2022女", "2022CDTS",

        "2025注册", "畅聊版苹果", "2025男", "2025女", "2025CDTS",

        "日活", "安卓日活", "苹果日活"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_line_chart)
        //亮色状态栏
        showLightBarFit(this)
        setPageTitle(this, "曲线图")
        setBackEvent(this)
        tvStart.setOnClickListener {
            showDatePicker(this) {
                tvStart.text = it
                startData = tvStart.text.toString()
                if (startData.isNotEmpty() && endData.isNotEmpty()) {
                    getData()
                }
            }
        }
        tvEnd.setOnClickListener {
            showDatePicker(this) {
                tvEnd.text = it
                endData = tvEnd.text.toString()
                if (startData.isNotEmpty() && endData.isNotEmpty()) {
                    getData()
                }
            }
        }
        // Shows the default metric label at index 0 before any data arrives.
        tvType.text = showTypeList[showType]
        tvType.setOnClickListener {
            showChooseTypePop()
        }
        //默认展示最近7天的数据
        getLast7Days()
        //自定义MarkerView
        lineChartView.marker = CustomMarkerView(this, R.layout.app_view_custom_marker, descData)
    }

    fun getData() {
        HttpHelper.getInstance().getRegisterStatics(startData, endData, object : HttpCallback {
            // Replaces staticsList and descData together so their indices stay aligned; a null
            // bean or null data leaves the previous chart unchanged.
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val resultBean = GsonUtil.GsonToBean(response, RegisterStaticsData::class.java)
                if (resultBean != null && resultBean.data != null) {
                    staticsList.clear()
                    staticsList.addAll(resultBean.data.list)
                    descData.clear()
                    descData.addAll(resultBean.data.list.map { it.date })
                    showLog(descData.toString())
                    //更新数据
                    refreshChartList()
                    refreshLineChart()
                }
            }

            // On failure, the lists and the chart stay as they were.
            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }

    fun refreshChartList() {
        charDataList.clear()
        // Each day becomes one Entry whose x is its list index, not a date; seven days give x
        // values 0 to 6, which the axis formatter maps back to descData labels.
        staticsList.forEachIndexed { index, item ->
            val value = when (showType) {
                0 -> item.total
                1 -> item.sm_reg_user
                2 -> item.sm_reg_ios
                3 -> item.sm_reg_android
                4 -> item.sm_reg_sex1
                5 -> item.sm_reg_sex2
                6 -> item.sm_reg_sex3
                //2022的类型
                7 -> item.sm2_reg_user
                8 -> item.sm2_reg_ios
                9 -> item.sm2_reg_android
                10 -> item.sm2_reg_sex1
                11 -> item.sm2_reg_sex2
                12 -> item.sm2_reg_sex3
                //2025的类型
                13 -> item.sm3_reg_user
                14 -> item.sm3_reg_ios
                15 -> item.sm3_reg_sex1
                16 -> item.sm3_reg_sex2
                17 -> item.sm3_reg_sex3

                //日活
                18 -> item.active
                19 -> item.active_android
                20 -> item.active_ios
                else -> item.total
            }
            // Whatever type the chosen field holds, its value is converted to Float for the chart.
            charDataList.add(Entry(index.toFloat(), value.toFloat()))
        }
    }

    fun refreshLineChart() {
        // 定义数据集合
        val dataSet = LineDataSet(charDataList, showTypeList[showType])

        // A new LineData replaces the old one each time, labelled with the current metric name.
        lineChartView.data = LineData(dataSet)
        //底部 x 轴
        val xAxis = lineChartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 keeps ticks on whole indexes, so each label lines up with exactly one
        // day's entry.
        xAxis.granularity = 1f
        xAxis.textColor = ContextCompat.getColor(this, R.color.water_blue)
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.water_blue)
        xAxis.gridColor = ContextCompat.getColor(this, R.color.transparent)
        xAxis.textSize = 3.dp
        // Maps x value i to descData[i], so this relies on refreshChartList having used list
        // indexes as x values.
        xAxis.valueFormatter = IndexAxisValueFormatter(descData)

        //左轴
        val leftAxis = lineChartView.axisLeft
        //左轴起点修改为0
        leftAxis.axisMinimum = 0f
        leftAxis.gridColor = ContextCompat.getColor(this, R.color.transparent)//设置网格线颜色
        //右轴
        val rightAxis = lineChartView.axisRight
        rightAxis.isEnabled = false//不显示右边
        //设置描述文字的样式
        val description = Description()
        description.isEnabled = false//不显示描述
        lineChartView.description = description
        // 刷新图表
        lineChartView.invalidate()
    }

    //显示日期选择
    fun showDatePicker(context: Context, onDateSelected: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The dialog always opens on today's date, not on the date already shown in the field.
        DatePickerDialog(context, { _, selectedYear, selectedMonth, selectedDay ->
            val selectedDate = String.format("%d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay)
            onDateSelected(selectedDate)
        }, year, month, day).show()
    }

    //显示选择的类型
    fun showChooseTypePop() {
        // Each menu position equals the matching index into showTypeList, which the listener below
        // uses directly as showType.
        val normalMenuPopup = NormalMenuPopup(this, showTypeList.map {
            NormalMenuItem(0, it)
        })
        normalMenuPopup.showPopupWindow()
        normalMenuPopup.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                tvType.text = showTypeList[position]
                showType = position
                // Switching the metric re-maps the cached staticsList without a new request; this
                // check only skips the rebuild while a date is unset.
                if (startData.isNotEmpty() && endData.isNotEmpty()) {
                    refreshChartList()
                    refreshLineChart()
                }
                normalMenuPopup.dismiss()
            }
        })
    }

    fun getLast7Days() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()

        // 获取当前日期
        calendar.time = Date()
        val rightDate = dateFormat.format(calendar.time)

        // 获取向前推六天的日期
        calendar.add(Calendar.DAY_OF_YEAR, -6)
        val leftDate = dateFormat.format(calendar.time)
        startData = leftDate
        tvStart.text = startData
        endData = rightDate
        tvEnd.text = endData
        // Requests directly, since both dates are now set.
        getData()
    }

    companion object {
        /**
         * Launches this screen with no extras, so it always starts on the last seven days.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LineChartActivity::class.java))
        }
    }
}
