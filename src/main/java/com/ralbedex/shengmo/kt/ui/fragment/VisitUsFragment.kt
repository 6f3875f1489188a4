/*
 * Shows who visited the current user, in one of two refreshable panes picked by a server status
 * check. initView binds the views, builds a shared header of visit and exposure counts, then calls
 * getCheckVisitData. A status of 1 shows the full pane, which getVisitData fills page by page; any
 * other status shows the limited pane with a preview list, up to four avatars, a tip and a link to
 * the VIP page. The page counter is shared by the refresh, load-more and failure callbacks, and
 * membership checks read values from shared preferences.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.R.id
import com.ralbedex.shengmo.R.layout
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.VisitUserAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.CheckVisitBean
import com.ralbedex.shengmo.bean.VisitUserDataBean
import com.ralbedex.shengmo.kt.ui.activity.normallist.ShowUserRecordListActivity
import com.ralbedex.shengmo.kt.ui.activity.normallist.VisitRecordListActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The full pane takes its rows from getVisitList, and the limited pane takes its rows and all
 * header counts from getVisitData.
 */
class VisitUsFragment : LazyFragment(){
    /**
     * These two panes are toggled so that only one is visible after each status check; they stay
     * nullable, so every use goes through a safe call.
     */
    var refreshLimit: SmartRefreshLayout? =null
    var refreshAll : SmartRefreshLayout? = null
    lateinit var rvLimit : RecyclerView
    lateinit var rvAll : RecyclerView


    /**
     * These are the avatar slots of the limited pane, filled by showVisitLimitView from
     * visitOtherList.
     */
    lateinit var ivUserOne : ImageView
    lateinit var ivUserTwo : ImageView
    lateinit var ivUserThree : ImageView
    lateinit var ivUserFour : ImageView

    /**
     * Each frame wraps one avatar and is hidden until data fills it.
     */
    lateinit var flUserOne : View
    lateinit var flUserTwo : View
    lateinit var flUserThree : View
    lateinit var flUserFour : View

    lateinit var tvLimitTip : TextView
    lateinit var tvLimitOpen : TextView


    /**
     * These header views are assigned in initHeader, not in initView, because they live in
     * headerView rather than the root layout.
     */
    lateinit var tvAllVisitNum : TextView
    lateinit var tvTodayVisitNum : TextView
    lateinit var tvAllShowNum : TextView
    lateinit var tvTodayShowNum : TextView
    lateinit var ivLimitAll : ImageView
    lateinit var llLimitAll : LinearLayout

    lateinit var headerView : View
    /**
     * The page index is zero-based: 0 replaces the list, and higher pages append; load-more raises
     * it before the request, and onFail lowers it again.
     */
    var page = 0
    /**
     * This adapter is rebuilt on every page-0 load, while later pages only notify it of inserted
     * rows.
     */
    var userAdapter:VisitUserAdapter? = null
    /**
     * This list backs userAdapter and is changed in place, so the adapter and the click handler
     * index the same rows.
     */
    val userList : ArrayList<VisitUserDataBean.VisitUserBean> by lazy { ArrayList<VisitUserDataBean.VisitUserBean>() }

    /**
     * These lookups run on first access, so they are valid only after initHeader has assigned
     * headerView.
     */
    private val llVisit: View by lazy { headerView.findViewById(R.id.ll_visit_time) }
    private val llShow: View by lazy { headerView.findViewById(R.id.ll_show_time) }
    private val ivShowToday: View by lazy { headerView.findViewById(R.id.iv_show_time_today) }
    private val ivShowAll: View by lazy { headerView.findViewById(R.id.iv_show_time_all) }

    override fun getContentViewId(): Int {
        return layout.app_fragment_visit_us
    }

    override fun initView(rootView: View) {
        refreshLimit = rootView.findViewById(R.id.smart_refresh_visit_limit)
        refreshAll = rootView.findViewById(R.id.smart_refresh_visit_all)

        rvLimit = rootView.findViewById(R.id.rv_visit_limit)
        rvAll = rootView.findViewById(R.id.rv_visit_all)

        ivUserOne = rootView.findViewById(R.id.iv_user_1)
        ivUserTwo = rootView.findViewById(R.id.iv_user_2)
        ivUserThree = rootView.findViewById(R.id.iv_user_3)
        ivUserFour = rootView.findViewById(R.id.iv_user_4)

        flUserOne= rootView.findViewById(R.id.fl_user_1)
        flUserTwo= rootView.findViewById(R.id.fl_user_2)
        flUserThree= rootView.findViewById(R.id.fl_user_3)
        flUserFour= rootView.findViewById(R.id.fl_user_4)

        tvLimitTip = rootView.findViewById(R.id.tv_visit_tip)
        tvLimitOpen = rootView.findViewById(R.id.tv_visit_buy)

        // Pull-to-refresh goes back to page 0, which clears the list and rebuilds the adapter.
        refreshAll?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                page = 0
                getVisitData()
            }
        })

        refreshAll?.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                page ++
                getVisitData()
            }
        })

        // Refreshing the limited pane repeats the status check, which can switch the screen to the
        // full list.
        refreshLimit?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                getCheckVisitData()
            }
        })

        tvLimitOpen.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
               gotoVipBuyPage()
            }
        })

        // initHeader must run first, because the success callback of getCheckVisitData writes into
        // the header's views.
        initHeader()
        getCheckVisitData()
    }

    fun showVisitList(){
        refreshLimit?.visibility = View.GONE
        refreshAll?.visibility = View.VISIBLE
        getVisitData()
    }

    /**
     * A null dataBean only switches visibility and leaves the pane's previous content as it was.
     */
    fun showVisitLimitView(dataBean : CheckVisitBean.DataBean?){
        refreshLimit?.visibility = View.VISIBLE
        refreshAll?.visibility = View.GONE
        if (dataBean != null){
            // A fresh copy is made, so the click handler reads the same list this adapter was
            // given.
            var visitList = ArrayList<VisitUserDataBean.VisitUserBean>()

            visitList.addAll(dataBean.visitList)

            var adapter = VisitUserAdapter(activity,visitList)
            var hearerAdapter = HeaderViewAdapter(adapter)
            hearerAdapter.addHeaderView(headerView)
            rvLimit.adapter = hearerAdapter
            // A span count of 1 gives a single-column grid below the header.
            rvLimit.layoutManager = HeaderViewGridLayoutManager(
                activity,
                1,
                hearerAdapter
            )

            adapter.setOnSimpleItemListener(object :OnSimpleItemListener{
                override fun onItemListener(i: Int) {
                    UserInfoActivity.start(activity,visitList.get(i).uid)
                }
            })

            // All four slots are reset before filling, so avatars from an earlier refresh don't
            // linger when fewer visitors come back.
            flUserOne.visibility = View.GONE
            flUserTwo.visibility = View.GONE
            flUserThree.visibility = View.GONE
            flUserFour.visibility = View.GONE

            // Avatars fill from the last slot towards the first
            if (dataBean.visitOtherList.isEmpty() || (dataBean.visitOtherList.size <= 0)){

            }else{
                // With two entries, slots four and three are shown and slots one and two stay
                // hidden; entries after the fourth are never shown.
                if (dataBean.visitOtherList.size > 0){
                    var user = dataBean.visitOtherList.get(0)
                    flUserFour.visibility = View.VISIBLE
                    ImageLoader.loadImage(activity,user.head_pic,ivUserFour)
                }

                if (dataBean.visitOtherList.size > 1){
                    var user = dataBean.visitOtherList.get(1)
                    flUserThree.visibility = View.VISIBLE
                    ImageLoader.loadImage(activity,user.head_pic,ivUserThree)
                }

                if (dataBean.visitOtherList.size > 2){
                    var user = dataBean.visitOtherList.get(2)
                    flUserTwo.visibility = View.VISIBLE
                    ImageLoader.loadImage(activity,user.head_pic,ivUserTwo)
                }

                if (dataBean.visitOtherList.size > 3){
                    var user = dataBean.visitOtherList.get(3)
                    flUserOne.visibility = View.VISIBLE
                    ImageLoader.loadImage(activity,user.head_pic,ivUserOne)
                }
            }

            tvLimitTip.text = dataBean.visitText

        }
    }

    fun getCheckVisitData(){
        HttpHelper.getInstance().getVisitData(object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                // The spinner is stopped before parsing, so it ends even when the body is null or
                // fails to parse.
                refreshLimit?.finishRefresh()

                val checkDataBean = GsonUtil.GsonToBean(data, CheckVisitBean::class.java)
                if (checkDataBean != null){
                    val dataBean = checkDataBean.data
                    if (dataBean != null){
                        // Status 1 opens the full paged list with the total visit count; any other
                        // value shows the limited pane, blanks the total and shows a lock icon
                        // that leads to the VIP page.
                        if (dataBean.status == 1){
                            showVisitList()

                            tvAllVisitNum.text = "${dataBean.allVisitNum}"
                            ivLimitAll.visibility = View.GONE

                        }else{
                            showVisitLimitView(dataBean)

                            tvAllVisitNum.text = ""
                            ivLimitAll.visibility = View.VISIBLE
                            llLimitAll.setOnClickListener(object :View.OnClickListener{
                                override fun onClick(v: View?) {
                                    gotoVipBuyPage()
                                }
                            })
                        }

                        // These three counts are set in both branches; whether the exposure counts
                        // are visible was already decided in initHeader.
                        tvTodayVisitNum.text = "${dataBean.visitNum}"
                        tvTodayShowNum.text = "${dataBean.exposureNum}"
                        tvAllShowNum.text = "${dataBean.allExposureNum}"

                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLimit?.finishRefresh()
            }
        })
    }

    private fun getVisitData() {
        // The current page is passed, so the callback must read page to tell a reload from an
        // append.
        HttpHelper.getInstance().getVisitList(2,page,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                // Both indicators are closed, because this callback cannot tell whether a refresh
                // or a load-more started it.
                refreshAll?.finishRefresh()
                refreshAll?.finishLoadMore()

                val visitUserDataBean = GsonUtil.GsonToBean(data,
                    VisitUserDataBean::class.java)

                if (visitUserDataBean != null){
                    val dataList = visitUserDataBean.data
                    if (dataList != null){
                        // On an append, positionStart is the old size: if the list holds 20 rows
                        // and page 1 returns 20, rows 20 to 39 are reported as inserted.
                        if (page != 0){
                            var positionStart = userList.size
                            userList.addAll(dataList)
                            userAdapter?.notifyItemRangeInserted(positionStart,dataList.size)
                        }else{
                            // Page 0 drops all rows and builds a new adapter, header wrapper and
                            // layout manager.
                            userList.clear()
                            userList.addAll(dataList)

                            userAdapter = VisitUserAdapter(activity,userList)
                            var hearerAdapter = HeaderViewAdapter(userAdapter)
                            hearerAdapter.addHeaderView(headerView)
                            rvAll.adapter = hearerAdapter
                            rvAll.layoutManager = HeaderViewGridLayoutManager(
                                activity,
                                1,
                                hearerAdapter
                            )

                            userAdapter?.setOnSimpleItemListener(object :OnSimpleItemListener{
                                override fun onItemListener(i: Int) {
                                    UserInfoActivity.start(activity,userList.get(i).uid)
                                }
                            })
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // The rollback undoes the increment from load-more: if page went from 2 to 3 and
                // the request failed, page returns to 2, so the next load-more asks for 3 again;
                // page never drops below 0.
                if (page > 0) page--
                refreshAll?.finishRefresh()
                refreshAll?.finishLoadMore()
                msg?.showToast()
            }
        })
    }

    private fun initHeader() {
        // The header is inflated without a parent, and both panes' header adapters add this same
        // view.
        headerView =  View.inflate(activity,R.layout.app_header_visit_time,null)

        tvTodayVisitNum = headerView.findViewById(R.id.tv_visit_time_today)
        tvAllVisitNum = headerView.findViewById(R.id.tv_visit_time_all)
        tvTodayShowNum = headerView.findViewById(R.id.tv_show_time_today)
        tvAllShowNum = headerView.findViewById(R.id.tv_show_time_all)

        ivLimitAll = headerView.findViewById(R.id.iv_visit_time_all)
        llLimitAll= headerView.findViewById(R.id.ll_visit_time_all)

        // Visit history needs the vip flag, while exposure history needs the diamond flag; without
        // it, each opens a tip dialog with its own message.
        llVisit.setOnClickListener {
            if (isVip()) {
                VisitRecordListActivity.start(activity)
            } else {
                showVipTipDialog(R.string.vip_view_visit_history_tip.getResourceString(), 0)
            }
        }
        llShow.setOnClickListener {
            if (isDiamondVip()) {
                ShowUserRecordListActivity.start(activity)
            } else {
                showVipTipDialog(R.string.diamond_view_exposure_history_tip.getResourceString(), 2)
            }
        }

        // Diamond status is read only once, when the header is built: diamond members see the
        // exposure counts, and others see icons in their place, with the count text INVISIBLE.
        tvTodayShowNum.showWith(isDiamondVip(), View.INVISIBLE)
        tvAllShowNum.showWith(isDiamondVip(), View.INVISIBLE)
        ivShowToday showWith !isDiamondVip()
        ivShowAll showWith !isDiamondVip()


    }
    /**
     * Returns true when the stored "dvip" value is anything but "0" (missing also reads as "0"),
     * or when "isStealthLogin" is "1".
     */
    private fun isDiamondVip(): Boolean {
        return "0" != "dvip".getSpValue("0") || "1" == "isStealthLogin".getSpValue("0")
    }
    /**
     * Uses the same rule as isDiamondVip, but reads the "vip" key instead.
     */
    private fun isVip(): Boolean {
        return "0" != "vip".getSpValue("0") || "1" == "isStealthLogin".getSpValue("0")
    }

    /**
     * Both the header lock and the limited pane's buy button open the VIP page; it receives the
     * stored head picture URL, the current uid and index 0.
     */
    internal fun gotoVipBuyPage() {
        val intent = Intent(activity,VipMemberCenterActivity::class.java)
        val headurl = SharedPreferencesUtils.getParam(activity, "headurl", "") as String
        intent.putExtra("headpic", headurl)
        intent.putExtra("uid", MyApp.uid)
        intent.putExtra("index", 0)
        startActivity(intent)
    }

    /**
     * Kept empty, because all loading starts from initView.
     */
    override fun loadData() {
    }
}
