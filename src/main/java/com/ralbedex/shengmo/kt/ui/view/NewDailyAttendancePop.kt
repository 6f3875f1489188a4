/*
 * Shows a centered popup with the user's weekly sign-in progress, lets them sign in for the day,
 * and can switch to a paged list of past sign-ins. Creation starts a state request, and its
 * response sets the counters and button text before it requests the gift list that fills both
 * reward grids. Signing in shows a result overlay and then requests the state again, so the
 * counters, button and grids are rebuilt from the server. The record panel is wired on first
 * opening and keeps its page number and list across later openings.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.AttendanceStateBean
import com.ralbedex.shengmo.kt.bean.DailyGiftItem
import com.ralbedex.shengmo.kt.bean.DailySignGiftBean
import com.ralbedex.shengmo.kt.bean.DailySignRecordBean
import com.ralbedex.shengmo.kt.bean.DailySignRecordItem
import com.ralbedex.shengmo.kt.bean.DailySignResult
import com.ralbedex.shengmo.kt.bean.NormalResultBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.AttendanceRewordAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.AttendanceRewordAdapter2
import com.ralbedex.shengmo.kt.ui.adapter.simple.SignInRecordAdapter
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.StringReader
import java.lang.reflect.Type
import razerdp.basepopup.BasePopupWindow

/**
 * desc: 新的每日签到弹窗
 */
class NewDailyAttendancePop(context: Context) : BasePopupWindow(context) {

    /**
     * Kept so network callbacks can pass a context to adapters and the image loader.
     */
    var mContext = context
    /**
     * Lazy lookups, so each view is found the first time it is used rather than when the field is
     * created.
     */
    val tvSignTime: TextView  by lazy { findViewById<TextView>(R.id.tv_sign_time) }    //签到次数
    val tvSign: TextView  by lazy { findViewById<TextView>(R.id.tv_sign) }
    val rvReword: RecyclerView  by lazy { findViewById<RecyclerView>(R.id.rv_attendance_reword) }
    val rvReword2: RecyclerView  by lazy { findViewById<RecyclerView>(R.id.rv_attendance_reword2) }
    val tvDetail  by lazy { findViewById<TextView>(R.id.tv_detail) }    //签到记录
    val llSign  by lazy { findViewById<View>(R.id.ll_sign) }    // 签到
    val refreshRecord  by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh_record) }
    val rvRecord  by lazy { findViewById<RecyclerView>(R.id.rv_record) }
    val llRecord  by lazy { findViewById<View>(R.id.ll_record) }    // 签到记录
    val llSignResult  by lazy { findViewById<View>(R.id.ll_daily_sign_result) }    // 签到结果
    val ivSignResult  by lazy { findViewById<ImageView>(R.id.iv_daily_sign_result) }
    val tvSignResult  by lazy { findViewById<TextView>(R.id.tv_daily_sign_result) }
    val tvRule  by lazy { findViewById<TextView>(R.id.tv_rule) }    // 规则

    /**
     * Set from the server's signTimes, raised by one after a successful sign-in, then overwritten
     * by the state request that follows.
     */
    var signDay = 0        //已签到天数
    /**
     * Count handed to both reward adapters; it changes only when a state response arrives, so the
     * grids follow the server's count.
     */
    var mSignTime = 0    //签到次数
    /**
     * "0" means not signed in today; any other value is treated as signed in.
     */
    var mSignStatus = "0"        //是否已签到
    /**
     * Filled from the state response; the rule popup receives whatever value is here when it is
     * tapped.
     */
    var mRuleUrl = ""
    var testDay = 0
    /**
     * Zero-based record page; 0 makes the success handler replace the list, any other value
     * appends to it.
     */
    var mPage = 0
    /**
     * Makes initRecordView attach its listeners and fetch the first page only once.
     */
    var mIsInitRecord = false

    /**
     * Backing list shared with recordAdapter; it is changed in place so inserted-range indices
     * match the adapter.
     */
    val recordList by lazy {  ArrayList<DailySignRecordItem>()  } //签到记录
    var recordAdapter : SignInRecordAdapter? = null //签到记录适配器

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_new_daily_attendance)
    }

    init {
        popupGravity = Gravity.CENTER

        // The sign button stays disabled until this request returns usable data.
        getSignState()

        // The label decides the action: if it already contains the signed-in text, a tap closes
        // the popup, otherwise it sends the sign-in request.
        tvSign.clickDelay {
            if (tvSign.text.toString().contains(getResourceString(R.string.signed_in))){
                //已签到
                popupWindow.dismiss()
            }else {
                attendanceWeek()
            }

        }

        // Switches panels by llSign's visibility. llSign is hidden with INVISIBLE, so the second
        // branch matches on the next tap; a GONE value would fall into the empty branch and the
        // tap would do nothing.
        tvDetail.setOnClickListener {
            when(llSign.visibility) {
                View.VISIBLE -> {
                    llSign.visibility = View.INVISIBLE
                    tvDetail.text= getResourceString(R.string.titlebar_back)
                    llRecord.showWith(true)
                    initRecordView()
                }
                View.INVISIBLE -> {
                    llSign.visibility = View.VISIBLE
                    tvDetail.text= getResourceString(R.string.detail)
                    llRecord.showWith(false)
                }
                else -> {

                }
            }
        }

        // The record title bar's back arrow restores the same state as the second toggle branch.
        llRecord.findViewById<View>(R.id.iv_normal_title_back).setOnClickListener {
            llRecord.showWith(false)
            llSign.visibility = View.VISIBLE
            tvDetail.text = getResourceString(R.string.detail)
            llRecord.showWith(false)
        }

        llRecord.findViewById<TextView>(R.id.tv_normal_title_title).text = "签到记录"

        // Tapping the result overlay hides it.
        llSignResult.setOnClickListener {
            llSignResult.showWith(false)
        }

        tvRule.setOnClickListener {
            NormalWebPop(context, mRuleUrl, "签到规则").showPopupWindow()
        }
    }

    /**
     * 获取签到奖励相关数据
     */
    private fun getAttendanceData() {
        // Disables the sign button until getSignGift succeeds and enables it again.
        tvSign.isEnabled = false
        val paramMap: MutableMap<String, Any?> = hashMapOf()
        getSignGift()
    }

    /**
     * 获取签到状态
     * */
    private fun getSignState() {

        // If the request fails or returns no data, only a toast is shown and the button stays
        // disabled.
        tvSign.isEnabled = false

        HttpHelper.getInstance().getSignState(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                data?.let {
                    // The TypeToken keeps the generic argument, so Gson can build the
                    // AttendanceStateBean inside NormalResultBean.
                    val type: Type = object : TypeToken<NormalResultBean<AttendanceStateBean?>?>() {}.type
                    val mGson = Gson()
                    val objectBaseResultBean = mGson.fromJson<NormalResultBean<AttendanceStateBean?>?>(
                        StringReader(it), type
                    )

                    objectBaseResultBean?.let {
                        it.data?.let {
                            data ->
                            mSignStatus = data.signStatus
                            mRuleUrl = data.rule_url
                            // signTimes is parsed with toInt, so a non-numeric value throws
                            // NumberFormatException. For example, "3" sets both counters to 3 and
                            // the label to signed_in_week, " 3 ", then day.
                            signDay = data.signTimes.toInt()
                            mSignTime = signDay
                            tvSignTime.text = getResourceString(R.string.signed_in_week) + " $signDay " + getResourceString(R.string.day)

                            // The grids need mSignTime, so they are requested only after it is set
                            // here.
                            getSignGift()

                            if (mSignStatus == "0") {
                                tvSign.text = getResourceString(R.string.sign_in)
                            } else {
                                tvSign.text = getResourceString(R.string.signed_in)
                            }
                            tvSign.isEnabled = true

                        }
                    }

                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })



    }

    /**
     * 签到
     * */
    private fun attendanceWeek() {
        val paramMap: MutableMap<String, Any?> = hashMapOf()
        // The sign-in request carries no parameters.
        HttpHelper2.dailySign(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {

                val type: Type = object : TypeToken<NormalResultBean<DailySignResult?>?>() {}.type
                val mGson = Gson()
                val objectBaseResultBean = mGson.fromJson<NormalResultBean<DailySignResult?>?>(
                    StringReader(response), type
                )

                // The result overlay appears only when the response parses and carries data.
                if (objectBaseResultBean != null)
                {
                    val data = objectBaseResultBean.data
                    if (data != null) {
                        llSignResult.visibility = View.VISIBLE
                        ImageLoader.loadImage(mContext, data.images, ivSignResult)
                        tvSignResult.text = data.text
                        signDay ++
                        mSignStatus = "1"
                    }
                }
                // Requests the state again whatever the parse result was, which refreshes the
                // label, the button text and the gift grids.
                getSignState()

                // Cycles through 0 to 6: from 6 it wraps to 0.
                testDay = (testDay + 1) % 7

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

        })
    }

    private fun getSignGift()
    {
        val hashMap = hashMapOf<String, Any?>()
        HttpHelper2.getDailySignGift(object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {


                var signInfo = GsonUtil.GsonToBean(response, DailySignGiftBean::class.java)

                val giftList: List<DailyGiftItem> = signInfo.data.list
                // Both grids get the same list and count; the first places 4 items per row, the
                // second 3 per row.
                val adapter = AttendanceRewordAdapter(mContext, giftList, mSignTime)
                val manager = GridLayoutManager(mContext, 4)
                rvReword.adapter = adapter
                rvReword.layoutManager = manager

                val adapter2 = AttendanceRewordAdapter2(mContext, giftList, mSignTime)
                val manager2 = GridLayoutManager(mContext, 3)
                rvReword2.adapter = adapter2
                rvReword2.layoutManager = manager2

                // Enables the sign button once the grids are built.
                tvSign.isEnabled = true

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

        })
    }

    /**
     * 初始化签到记录页面
     * */
    fun initRecordView() {

        if (mIsInitRecord) {
            return
        }
        mIsInitRecord = true

        // Pull-to-refresh returns to page 0, so the list is replaced and the adapter is created
        // again.
        refreshRecord.setOnRefreshListener{
            mPage = 0
            getSignInRecord()
        }

        // Load-more raises the page before requesting it, so the response is appended.
        refreshRecord.setOnLoadMoreListener{
            mPage ++
            getSignInRecord()
        }

        getSignInRecord()

    }

    /**
     * 获取签到记录
     */
    fun getSignInRecord()
    {
        HttpHelper.getInstance().getSignInRecord(mPage, object : HttpCallback {

            override fun doSucCallback(code: Int, msg: String, response: String) {
                // One handler serves both gestures, so both indicators are stopped.
                refreshRecord.finishLoadMore()
                refreshRecord.finishRefresh()
                val recordBean = GsonUtil.GsonToBean(response, DailySignRecordBean::class.java)

                if (recordBean != null) {
                    recordBean.data?.let {
                        // For example, if 10 items are shown and the next page returns 10, they
                        // are appended and positions 10 to 19 are reported as inserted.
                        if (mPage != 0) {
                            val curSize = recordList.size
                            recordList.addAll(it.list)
                            recordAdapter?.notifyItemRangeInserted(curSize, it.list.size)
                        } else {
                            // Page 0 clears the list and sets a new adapter and layout manager,
                            // which resets the list view.
                            recordList.clear()
                            recordList.addAll(it.list)
                            recordAdapter = SignInRecordAdapter(context, recordList)
                            rvRecord.adapter = recordAdapter
                            rvRecord.layoutManager = LinearLayoutManager(rvRecord.context)
                        }
                    }
                }
            }

            // A failure stops the indicators and steps a raised page back, so the same page is
            // requested again; the list stays as it was.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                if (mPage > 0) {
                    mPage --
                }
                refreshRecord.finishLoadMore()
                refreshRecord.finishRefresh()
            }

        })
    }
}
