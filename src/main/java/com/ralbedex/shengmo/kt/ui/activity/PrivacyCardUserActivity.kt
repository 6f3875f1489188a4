/*
 * Shows a paged list of users for the private card named by the "uid" extra, and lets the user
 * clear them all. onCreate sets up the views and loads page 0. Pull-to-refresh resets mPage to 0
 * and load-more increments it, and both then call getUserData. getUserData replaces the list and
 * rebuilds the adapter for page 0, appends to it for later pages, and rolls mPage back on failure.
 * Clearing goes through a confirmation popup and the server call, then autoRefresh reloads from
 * page 0.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.PhotoUserData
import com.ralbedex.shengmo.kt.bean.PhotoUserListItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.CardPhotoUserAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 私密卡片--可视人
 */
class PrivacyCardUserActivity : BaseActivity() {

    private val smartRefresh: SmartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }
    private val rvUser: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_user) }
    private val tvClear: TextView by lazy { findViewById<TextView>(R.id.tv_clear) }

    /**
     * Read once, lazily, from the intent that start() builds; a missing extra becomes an empty
     * string rather than null.
     */
    val mUid: String by lazy {
        intent.getStringExtra("uid") ?: ""
    }
    /**
     * The adapter built in getUserData holds this same list, so it is changed in place and never
     * reassigned.
     */
    val userList: ArrayList<PhotoUserListItem> by lazy { arrayListOf<PhotoUserListItem>() }
    var userAdapter: CardPhotoUserAdapter? = null
    /**
     * Zero-based page index; it is changed before each request and read in the callback to choose
     * between replacing and appending.
     */
    var mPage = 0//当前第几页


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_privacy_ablum_user)
        setPageTitle(this, getResourceString(R.string.card_visible_user))
        setBackEvent(this)
        showLightBarFit(this)
        // The first load calls getUserData directly rather than going through autoRefresh.
        getUserData()
        initListener()
        // The title bar's icon is hidden and its text button becomes a second clear action,
        // opening the same confirmation as tvClear.
        findViewById<View>(R.id.iv_normal_title_more).showWith(false)
        findViewById<TextView>(R.id.tv_normal_title_more).apply {
            showWith(true)
            text = getResourceString(R.string.all_clear)
            setOnClickListener { showClearUserTip() }
        }
    }

    fun initListener() {
        smartRefresh.setOnRefreshListener {
            mPage = 0
            getUserData()
        }
        smartRefresh.setOnLoadMoreListener {
            // Incremented before the request; doFailCallback undoes it, so a failed load-more
            // retries the same page.
            mPage++
            getUserData()
        }
        tvClear.setOnClickListener { showClearUserTip() }
    }

    fun getUserData() {
        HttpHelper.getInstance().getPrivateCardPhotoUser(mUid, mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
                val bean = GsonUtil.GsonToBean(response, PhotoUserData::class.java).data
                // Example: with 20 rows held and 10 returned for a later page, the adapter is told
                // of 10 rows inserted at position 20.
                if (mPage != 0) {
                    val size = userList.size
                    userList.addAll(bean.list)
                    userAdapter?.notifyItemRangeInserted(size, bean.list.size)
                } else {
                    userList.clear()
                    userList.addAll(bean.list)
                    // Every page-0 response builds a new adapter and replaces the previous one.
                    userAdapter = CardPhotoUserAdapter(this@PrivacyCardUserActivity, userList, mUid)
                    rvUser.adapter = userAdapter
                    rvUser.layoutManager = LinearLayoutManager(this@PrivacyCardUserActivity)
                    // When the adapter reports a hidden item, autoRefresh fires the refresh
                    // listener, which reloads the whole list from page 0.
                    userAdapter?.onItemHideListener = object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            smartRefresh.autoRefresh()
                        }
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
                // Only pages above 0 are rolled back, so mPage never goes negative.
                if (mPage > 0) mPage--
                showToast(msg)
            }

        })
    }

    private fun showClearUserTip() {
        // clearPhotoUser runs only when the popup's confirm lambda is called.
        showSimpleTipPopup(this, getResourceString(R.string.clear_visible_card_user_tip)) {
            clearPhotoUser()
        }
    }

    fun clearPhotoUser() {
        HttpHelper.getInstance().clearCardPhotoUser(mUid, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // autoRefresh fires the refresh listener, which resets mPage to 0 and reloads the
                // list.
                smartRefresh.autoRefresh()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }

        })
    }

    companion object {
        /**
         * The uid passed here becomes mUid, which every request in this activity uses.
         */
        fun start(context: Context, uid: String) {
            Intent(context, PrivacyCardUserActivity::class.java).apply {
                putExtra("uid", uid)
            }.also { context.startActivity(it) }
        }
    }
}
