/*
 * Shows a paged list of users for review, loaded from the server with filters kept in shared
 * preferences and drawn either as a list or as a three-column grid. initView registers for
 * EventBus, builds the filter and wires pull-to-refresh. loadData then either fetches at once or,
 * for argument type 1, first asks for location permission and shows a prompt panel until it is
 * granted. Every fetch goes through getUserList, which rebuilds the adapter on page 0 and appends
 * on later pages. Filter, layout and review-action events all reset page to 0 and fetch again, and
 * the list adapter's examine callback opens a menu whose actions use startId and the chosen row's
 * uid.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AppOpsManager
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.HomePageUserGridAdapter
import com.ralbedex.shengmo.adapter.HomePageUserListAdapter
import com.ralbedex.shengmo.bean.FilterData
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.bean.HomePageUserScreen
import com.ralbedex.shengmo.eventbus.ChangeLayoutEvent
import com.ralbedex.shengmo.eventbus.SharedprefrenceEvent
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.HomePageAroundFragment
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.PermissionHelper
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

/**
 * 审核功能
 */
class ExamineUserFragment : NormalListFragment() {
    /**
     * Request type sent with every list fetch and checked against 7 when the list adapter is
     * built; the value in effect is the one initView assigns last.
     */
    var type = 0
    /**
     * Zero-based page index: 0 clears the list and rebuilds the adapter, higher values append.
     * Load-more increments it before fetching, and a failed later-page fetch steps it back.
     */
    var page = 0
    /**
     * Backing list shared by both adapters and by the click, pass and mark handlers, which all
     * index into it by adapter position.
     */
    lateinit var userList: ArrayList<HomeNewListData.DataBean>

    /**
     * Set from the "modle" preference in initView and from ChangeLayoutEvent; it only takes effect
     * on the next page-0 load, which builds the matching adapter.
     */
    var layout: LayOutType = LayOutType.List
    /**
     * Kept so reportScreenShot can read the visible positions; it is assigned only when a page-0
     * result arrives in list layout.
     */
    var linearLayoutManager: LinearLayoutManager? = null
    var gridLayoutManager: GridLayoutManager? = null
    var gridAdapter: HomePageUserGridAdapter? = null
    var userAdapter: HomePageUserListAdapter? = null
    /**
     * Filter sent with every fetch; built from preferences by initScreenData and overwritten field
     * by field by SharedprefrenceEvent.
     */
    private lateinit var userScreen: HomePageUserScreen
    /**
     * Permissions from the last denial, handed to the settings page when the prompt's button is
     * tapped; null until a denial happens.
     */
    var permissionsList: List<String>? = null

    lateinit var tvOpen: TextView

    /**
     * Text for the permission tip dialog, built in onDenied; it stays empty until a denial
     * happens.
     */
    var finalToastStr: String = ""

    var perms = arrayOf(ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION)

    /**
     * Uid of the first user in the latest non-empty page-0 result, sent with each pass request; an
     * empty first page keeps the previous value.
     */
    var startId: String = ""


    enum class LayOutType {
        List, Grid
    }

    override fun loadData() {
        // Type 1 is the location-gated variant, which asks for the location permission here; the
        // list stays hidden until it is granted.
        if (arguments!!.getInt("type") != 1) {
            rvSearchResult.visibility = View.VISIBLE
            rlLocation.visibility = View.GONE
            gLoadHolder.showLoading()
            getUserList()
        } else {
            requestPermission()
        }
    }

    /**
     * getUserList reads both userList and userScreen, so these lateinit fields must be set here
     * before any fetch runs. The EventBus registration made here is undone in onDestroy.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        EventBus.getDefault().register(this)
        if (arguments!!.getInt("type") == 1) {
            // Only type 1 gets the location prompt view placed inside rlLocation.
            addView()
        }
        userList = ArrayList()
        initScreenData()
        type = arguments!!.getInt("type")
        type = 9
        // A stored "1" selects the grid; any other value, including the default "0", selects the
        // list.
        layout = if (getSpValue("modle", "0") == "1") LayOutType.Grid else LayOutType.List

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Advances before fetching; onFail undoes this for later pages, so the next
                // load-more asks for the same page again.
                page++
                getUserList()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getUserList()
            }
        })

    }

    /**
     * Inflates the prompt view and centers it in rlLocation. Tapping tv_open shows the tip dialog
     * with whatever finalToastStr and permissionsList hold at that moment.
     */
    fun addView() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_unopen_location, null)
        tvOpen = inflate.findViewById(R.id.tv_open)
        val params = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        inflate.layoutParams = params
        rlLocation.addView(inflate)

        tvOpen.setOnClickListener {

            showPermissionTipDialog(finalToastStr, permissionsList)
        }
    }

    /**
     * Asks for both location permissions. The list is shown and fetched only when all of them are
     * granted; otherwise refresh is turned off and the prompt panel takes the list's place.
     */
    private fun requestPermission() {

        XXPermissions.with(this)
                .permission(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        if (all) {
                            refreshLayout.setEnableRefresh(true)
                            rvSearchResult.visibility = View.VISIBLE
                            rlLocation.visibility = View.GONE
                            gLoadHolder.showLoading()
                            getUserList()
                        } else {
                            refreshLayout.setEnableRefresh(false)
                            rvSearchResult.visibility = View.GONE
                            rlLocation.visibility = View.VISIBLE
                        }
                    }

                    // Stores the denied list for the settings shortcut and builds the dialog text.
                    // The location label is added only when both permissions are among the denied
                    // ones, so a denial of fine location alone yields the prefix and the denial
                    // text without the label.
                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        permissionsList = permissions
                        refreshLayout.setEnableRefresh(false)

                        rvSearchResult.visibility = View.GONE
                        rlLocation.visibility = View.VISIBLE
                        val permissionNames: StringBuilder? =
                                StringBuilder().append("权限:")
                        if (permissions != null && permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                                && permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            permissionNames!!.append("使用定位 ")
                        }
                        permissionNames!!.append("被拒绝")
                        // Captured before the suffix below is appended, so the dialog never shows
                        // that suffix. When never is true, only this text is updated and no toast
                        // appears.
                        finalToastStr = permissionNames.toString()
                        if (!never) {
                            permissionNames.append("，无法使用功能")
                            permissionNames.toString().showToast()
                        }
                    }
                })
    }
    /**
     * 显示提示对话框
     */
    private fun showPermissionTipDialog(info: String?, permissions: List<String>?) {
        // Builds a two-button dialog; the positive button asks XXPermissions to open the
        // permission settings page for the given permissions, and the negative one only closes it.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle("提示")
        builder.setMessage(info)
        builder.setPositiveButton("去授予") { di, i ->
            di.dismiss()
            XXPermissions.startPermissionActivity(this@ExamineUserFragment, permissions)
        }
        builder.setNegativeButton("取消") { di, i -> di.dismiss() }
        val dialog = builder.create()
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Acts only for request code 1025, and only when both location permissions are now held; it
     * then restores the list and fetches. In every other case the prompt panel stays as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(context, ACCESS_COARSE_LOCATION) && XXPermissions.isGranted(context, ACCESS_FINE_LOCATION)) {
                "权限授予成功，可以使用定位功能了".showToast()
                refreshLayout.setEnableRefresh(true)
                rvSearchResult.visibility = View.VISIBLE
                rlLocation.visibility = View.GONE
                gLoadHolder.showLoading()
                getUserList()
            }
        }
    }

    /**
     * 获取筛选
     */
    private fun initScreenData() {
        // Each value is read with an empty-string default and cast to String, so a stored value of
        // another type throws ClassCastException. Keys map to fields as shown below, for example
        // filterQx to sexual, filterUpMoney to salary and filterLine to online.
        val filterLine = SharedPreferencesUtils.getParam(activity!!.applicationContext, "filterLine", "") as String
        val filterAuthen = SharedPreferencesUtils.getParam(activity!!.applicationContext, "filterAuthen", "") as String
        val filterUpAge = SharedPreferencesUtils.getParam(activity!!.applicationContext, "filterUpAge", "") as String
        val filterSex = SharedPreferencesUtils.getParam(activity!!.applicationContext, "filterSex", "") as String
        val filterQx = SharedPreferencesUtils.getParam(activity!!.applicationContext, "filterQx", "") as String
        val filterRole = SharedPreferencesUtils.getParam(activity!!.applicationContext, "filterRole", "") as String
        val filterCulture = SharedPreferencesUtils.getParam(activity!!.applicationContext, "filterCulture", "") as String
        val filterUpMoney = SharedPreferencesUtils.getParam(activity!!.applicationContext, "filterUpMoney", "") as String
        val filterUpxzya = SharedPreferencesUtils.getParam(activity!!.applicationContext, "filterUpxzya", "") as String
        // A new object replaces the old one, so values set by an earlier SharedprefrenceEvent are
        // dropped whenever FilterData triggers this.
        userScreen = HomePageUserScreen()
        userScreen.age = filterUpAge
        userScreen.sex = filterSex
        userScreen.sexual = filterQx
        userScreen.role = filterRole
        userScreen.salary = filterUpMoney
        userScreen.auth = filterAuthen
        userScreen.online = filterLine
        userScreen.edu = filterCulture
        userScreen.want = filterUpxzya
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 获取列表数据
     */
    private fun getUserList() {
        // Fetches one page using the current type, page and userScreen. Both refresh animations
        // are finished on success and on failure alike.
        HttpHelper.getInstance().getHomepageUser(type, page, userScreen, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                // A null parse result or a null data list leaves userList and the adapters
                // untouched.
                val dataBean = GsonUtil.GsonToBean(data, HomeNewListData::class.java)
                if (dataBean != null) {
                    val homepageUserList: List<HomeNewListData.DataBean>? = dataBean.data
                    if (homepageUserList != null) {
                        // Later pages append and announce only the inserted range. For example,
                        // with 20 rows held and 20 new ones, start is 20 and rows 20 to 39 are
                        // announced. Only the adapter of the current layout is notified, and ?.
                        // skips it if that adapter was never built.
                        if (page != 0) {
                            val start = userList.size
                            userList.addAll(homepageUserList)
                            when (layout) {
                                LayOutType.List -> {
                                    userAdapter?.notifyItemRangeInserted(start, homepageUserList.size)
                                }
                                LayOutType.Grid -> {
                                    gridAdapter?.notifyItemRangeInserted(start, homepageUserList.size)
                                }
                            }
                        } else {
                            // Page 0 refills the same list object, then builds a new adapter and
                            // layout manager every time; this rebuild is how a layout switch takes
                            // effect.
                            userList.clear()
                            userList.addAll(homepageUserList)
                            if (homepageUserList.isNotEmpty()){
                                startId = homepageUserList[0].uid
                            }
                            when (layout) {
                                LayOutType.List -> {
                                    // The third argument is true only when type is 7.
                                    userAdapter = HomePageUserListAdapter(activity, userList, type == 7)
                                    linearLayoutManager = LinearLayoutManager(activity)
                                    rvSearchResult.also {
                                        it.adapter = userAdapter
                                        it.layoutManager = linearLayoutManager
                                    }
                                    userAdapter?.setOnSimpleItemListener { position: Int ->
                                        val uid = userList[position].uid
                                        gotoUserInfoPage(uid)
                                    }
                                    // Only the list adapter gets the examine callback, so the
                                    // review menu can be reached only in list layout.
                                    userAdapter?.setOnExamineListener {
                                        showAdminPop(it)
                                    }
                                }
                                LayOutType.Grid -> {
                                    gridAdapter = HomePageUserGridAdapter(activity, userList)
                                    gridLayoutManager = GridLayoutManager(activity, 3)
                                    rvSearchResult.also {
                                        it.adapter = gridAdapter
                                        it.layoutManager = gridLayoutManager
                                    }
                                    gridAdapter?.setOnSimpleItemListener { position: Int ->
                                        val uid = userList[position].uid
                                        gotoUserInfoPage(uid)
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // Error 4001 on page 0 shows the empty state and then checks location access. If
            // either app-op check returns MODE_IGNORED, a dialog is shown; otherwise, if the
            // runtime permissions are missing, they are requested. Any other failure keeps the
            // current content, and on pages above 0 it steps page back.
            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (code == 4001 && page == 0) {
                    gLoadHolder.showEmpty()
                    val isBack = PermissionHelper.checkOp(context, 2, "android:fine_location")

                    val isFont = PermissionHelper.checkOp(context, 1, "android:fine_location")

                    if (AppOpsManager.MODE_IGNORED == isBack || AppOpsManager.MODE_IGNORED == isFont) {    //用户拒绝
                        PermissionHelper(context).showLocIgnoredDialog(context)
                    } else if (!EasyPermissions.hasPermissions(context, *perms)) {
                        EasyPermissions.requestPermissions(activity, "需要开启位置权限，以便正常使用全部功能（如您想隐藏位置，可在APP我的-设置-隐私中关闭位置）", 0, *perms)/********申请定位权限******/
                    }
                } else {
                    gLoadHolder.showLoadSuccess()
                    if (page > 0) page--
                }
            }
        })
        // On page-0 loads this asks the parent to refresh its examine count right after the
        // request is sent, not after it completes. The cast throws if the parent is missing or of
        // another type.
        if (page == 0) {
            (parentFragment as HomePageAroundFragment)?.getExamineNum()
        }
    }

    /**
     * Copies the event's values into userScreen, some under other names, such as monthly into
     * salary and realname into auth, then reloads from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: SharedprefrenceEvent) {
        userScreen.age = (message.age)
        userScreen.sex = (message.sex)
        userScreen.sexual = (message.sexual)
        userScreen.role = (message.role)
        userScreen.salary = (message.monthly)
        userScreen.auth = (message.realname)
        userScreen.online = (message.onlinestate)
        userScreen.edu = (message.culture)
        userScreen.want = (message.upxzya)
        page = 0
        getUserList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: ChangeLayoutEvent) {
        // A flag of 1 means grid and any other value means list; the page-0 reload is what swaps
        // the adapter.
        layout = if (message.flag == 1) LayOutType.Grid else LayOutType.List
        page = 0
        getUserList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: FilterData) {
        initScreenData()
        page = 0
        getUserList()
    }

    fun gotoUserInfoPage(uid: String) {
        UserInfoActivity.start(activity, uid)
    }


    /**
     * Handles only the list layout; in grid layout it does nothing. Sends the visible users as
     * JSON; for example, positions 3 to 7 visible give subList(3, 8), which holds five users.
     */
    fun reportScreenShot() {
        when (layout) {
            LayOutType.List -> {
                linearLayoutManager?.let {
                    val firstPos = it.findFirstVisibleItemPosition()
                    val lastPos = it.findLastVisibleItemPosition()
                    // no visible item: positions are -1
                    if (firstPos >= 0) {
                        val subList = userList.subList(firstPos, lastPos + 1)
                        HttpHelper.getInstance().reportScreenShotString(GsonUtil.toJson(subList))
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * Menu item 0 marks the user at index, and item 1 runs the pass request; index is an adapter
     * position into userList.
     */
    fun showAdminPop(index: Int) {
        val list = ArrayList<NormalMenuItem>()
        list.add(NormalMenuItem(0, getResourceString(R.string.set_suspicious)))
        list.add(NormalMenuItem(0, getResourceString(R.string.batch_pass_above)))
        val menuPop = NormalMenuPopup(activity, list)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener {
            menuPop.dismiss()
           when(it){
               0->{
                   setUserLikeLiar(index)
               }
               1->{
                   passUser(index)
               }
           }
        }
    }

    /**
     * Sends startId with the chosen uid. On success it shows the server message and reloads from
     * page 0, which also resets startId from the new first row.
     */
    fun passUser(index: Int) {
        val uid = userList[index].uid
        HttpHelper.getInstance().checkPassUser(startId,uid,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { it.showToast() }
                page = 0
                getUserList()

            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { it.showToast() }
            }

        })
    }

    /**
     * Calls editLikeLiar with flag 1 for the chosen uid; success only shows a toast and does not
     * reload the list.
     */
    fun setUserLikeLiar(index: Int) {
        val uid = userList[index].uid
        HttpHelper.getInstance().editLikeLiar(uid,1,object :HttpListener{
            override fun onSuccess(data: String?) {
                getResourceString(R.string.suc).showToast()
            }
            override fun onFail(msg: String?) {
                msg?.let { it.showToast() }
            }

        })
    }

    companion object {
        /**
         * Puts type under "type" in the arguments, where initView and loadData read it; a value of
         * 1 turns on the location-permission flow.
         */
        fun newInstance(type: Int): ExamineUserFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = ExamineUserFragment()
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Inside the class, references to perms resolve to the instance property of the same name,
         * so onFail uses that one rather than this companion array.
         */
        val perms = arrayOf(ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION)
    }
}
