/*
 * Lets the user pick an address and hands it back to the calling screen. After location
 * permissions, a one-shot AMap fix (or, if permission is permanently refused, the app's stored
 * coordinates) triggers a refresh. The refresh calls the nearby-address search with the search box
 * text and the current page. Results fill rvList through an adapter that shares the activity's
 * list. Tapping a row, or the title's "不显示位置" button, sets RESULT_OK with string extras "lat",
 * "lng" and "content" and finishes. The refresh listener, the load-more listener and the search
 * callbacks all read and change mPage.
 */
package com.ralbedex.shengmo.kt.ui.activity.dynamic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.SearchAddressBean
import com.ralbedex.shengmo.kt.bean.SearchAddressItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.MapAddressAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.SearchAddressAdapter
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.PoiItem
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class DynamicChooseAddressActivity : BaseActivity() {

    val smartRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }
    val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val etSearch by lazy { findViewById<EditText>(R.id.et_search) }
    /**
     * Filled from the location fix or from MyApp's stored strings; a value that won't parse
     * becomes 0.0.
     */
    var mLat = 0.0
    var mLng = 0.0
    var mCityCode = ""
    val imm by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    /**
     * Page numbers start at 1. Refresh resets to 1, load-more adds one, and a failed request steps
     * back one unless the page is already 1.
     */
    var mPage = 1
    /**
     * Backs MapAddressAdapter in showAddress, and the adapter holds this same list, so each change
     * to it is followed by a notify call or a new adapter.
     */
    val poiList by lazy { ArrayList<PoiItem>() }
    /**
     * The same list is handed to SearchAddressAdapter, so appending to it here and notifying is
     * enough to show a new page.
     */
    val addressList by lazy { ArrayList<SearchAddressItem>() }
    var addressAdapter:MapAddressAdapter ?= null
    /**
     * Kept only so onDestroy can release it; it stays null unless every requested permission was
     * granted.
     */
    private var locationClient: AMapLocationClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_dynamic_choose_address)
        setPageTitle(this, "选择地址")
        setBackEvent(this)
        StatusBarUtil.showLightStatusBarFit(this)
        reportLocationPermission()
        initListener()
    }

    override fun onDestroy() {
        // Safe-call because the client exists only after initLocation ran.
        locationClient?.onDestroy()
        super.onDestroy()
    }

    fun reportLocationPermission() {
        // Requests coarse location, fine location and storage read together; only a full grant
        // starts location.
        XXPermissions.with(this).permission(Permission.ACCESS_COARSE_LOCATION)
            .permission(Permission.ACCESS_FINE_LOCATION).permission(Permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        initLocation()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    // If the denial is not permanent, the user only gets a hint and no search
                    // runs. If it is permanent, the search runs from the app's cached coordinates
                    // instead.
                    if (!never) {
                        showToast("如果您需要获取位置请开启此权限...")
                    } else {
                        // For example, a stored "abc" gives 0.0, the same as having no location.
                        mLat = MyApp.lat.toDoubleOrNull() ?: 0.0
                        mLng = MyApp.lng.toDoubleOrNull() ?: 0.0
                        smartRefresh.autoRefresh()
                    }
                }

            })
    }

    private fun initLocation() {
        // Stores the city code and coordinates from the fix, then triggers the refresh listener
        // set in initListener, which does the actual search.
        val listener = AMapLocationListener {
            mCityCode = it.cityCode
            mLat = it.latitude
            mLng = it.longitude
            smartRefresh.autoRefresh()
        }

        var mLocationClient = AMapLocationClient(MyApp.getInstance())
        locationClient = mLocationClient
        //设置定位回调监听
        mLocationClient.setLocationListener(listener)
        //初始化定位参数
        var mLocationOption = AMapLocationClientOption()
        // One-shot mode, so the listener gets a single fix rather than repeated updates.
        mLocationOption.isOnceLocation = true
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        // Stops any request already running on this client before starting a new one.
        mLocationClient.stopLocation()
        // 启动定位
        mLocationClient.startLocation()
    }

    fun initListener() {
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                // Reacts only to the keyboard's search action. Returning false leaves the editor's
                // default handling in place, and an empty box starts no search.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    if (imm.isActive()) {
                        // Force-unwrap: the view is assumed non-null when the search action fires.
                        imm.hideSoftInputFromWindow(view!!.applicationWindowToken, 0)
                    }
                    var keyword = etSearch.text
                    //开始搜索
                    if (keyword.isNotEmpty()) {

                        // Goes through the refresh listener, which resets mPage to 1 and reads the
                        // box text again.
                        smartRefresh.autoRefresh()
                    }
                }
                return false
            }

        })

        val tvNormalTitleMore = findViewById<TextView>(R.id.tv_normal_title_more)
        tvNormalTitleMore.showWith(true)
        tvNormalTitleMore.text = "不显示位置"
        // Choosing no location returns zero coordinates as strings and empty content, the same
        // extra keys a picked row uses.
        tvNormalTitleMore.clickDelay {
            var intent = Intent()
            intent.putExtra("lat", "0.0")
            intent.putExtra("lng", "0.0")
            intent.putExtra("content", "")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Hides the icon form of the title's extra button so only the text form shows.
        findViewById<View>(R.id.iv_normal_title_more).showWith(false)

        // A new query or location always restarts from page 1.
        smartRefresh.setOnRefreshListener {
            mPage = 1
            searchNormalAddress(etSearch.text.toString())
        }
        smartRefresh.setOnLoadMoreListener {
            mPage += 1
            searchNormalAddress(etSearch.text.toString())
        }
    }

    /**
     * Reads mPage at call time, so callers set the page first. Both refresh and load-more end up
     * here.
     */
    fun searchNormalAddress(keyword: String = "") {
        HttpHelper.getInstance().searchNearAddress(keyword, mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both spinners are stopped because the response doesn't record whether a refresh
                // or a load-more started it.
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
                var model = GsonUtil.GsonToBean(response, SearchAddressBean::class.java)
                var listPois = model.data.pois
                if (listPois.isNotEmpty()) {
                    rvList.showWith(true)
                    // A later page is appended below the results held; page 1 gets a new adapter
                    // over them, which replaces whatever the list showed before.
                    if (mPage != 1) {
                        // For example, with 20 held and 20 new, rows 20 to 39 are inserted without
                        // rebuilding the list.
                        val size = addressList.size
                        addressList.addAll(listPois)
                        rvList.adapter?.notifyItemRangeInserted(size, listPois.size)
                        return
                    }
                    addressList.clear()
                    addressList.addAll(listPois)
                    var adapter= SearchAddressAdapter(this@DynamicChooseAddressActivity, addressList)
                    rvList.adapter = adapter
                    // A fresh layout manager is set each time page 1 rebuilds the adapter.
                    rvList.layoutManager = LinearLayoutManager(this@DynamicChooseAddressActivity)
                    adapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                        override fun onItemListener(index: Int) {
                            val location = addressList.get(index).location
                            // location is read as "lng,lat": "116.4,39.9" returns lat "39.9" and
                            // lng "116.4" as raw strings. A row without a comma ignores the tap.
                            if (location.contains(",")){
                                val split = location.split(",")
                                var lat = split[1].toDoubleOrNull() ?: 0.0
                                var lng = split[0].toDoubleOrNull() ?: 0.0
                                var intent = Intent()
                                intent.putExtra("lat", split[1])
                                intent.putExtra("lng", split[0])
                                intent.putExtra("content", addressList[index].name)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                    })

                } else {
                    showToast("未搜索到相关地址，请输入详细地址")
                }
            }

            // Shows the server message and steps the page back, so after page 3 fails, mPage is 2
            // and the next load-more asks for page 3 again.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
                if (mPage > 1) mPage--
            }

        })
    }


    /**
     * Same page-1 rebuild or append pattern as the search callback, but for PoiItem rows shown by
     * MapAddressAdapter.
     */
    fun showAddress(pois: ArrayList<PoiItem>) {
        if (mPage != 1) {
            var size = poiList.size
            poiList.addAll(pois)
            // The safe call does nothing if page 1 never built the adapter.
            addressAdapter?.notifyItemRangeInserted(size, pois.size)
        } else {
            poiList.clear()
            poiList.addAll(pois)
            addressAdapter = MapAddressAdapter(this, poiList)
            val linearLayoutManager = LinearLayoutManager(this)
            rvList.adapter = addressAdapter
            rvList.layoutManager = linearLayoutManager
            // Makes the list visible in case it was hidden before.
            rvList.visibility = View.VISIBLE
            addressAdapter?.setSimpleItemListener(object :OnSimpleItemListener{
                override fun onItemListener(index: Int) {
                    var poi = poiList[index]
                    var intent = Intent()
                    // Coordinates come from the POI's point and are turned into strings, matching
                    // the extras the other result paths set.
                    intent.putExtra("lat", poi.latLonPoint.latitude.toString())
                    intent.putExtra("lng", poi.latLonPoint.longitude.toString())
                    intent.putExtra("content", poi.title)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        }
    }
}
