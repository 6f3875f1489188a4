/*
 * Lists users who visited, under a header that holds a checkbox for the anonymous-visit setting,
 * with paged refresh and load-more. getVisitData follows the shared page counter. On page 0 it
 * refills userList and wraps a new VisitUserAdapter in a HeaderViewAdapter that carries
 * headerView. On later pages it appends rows. getVisitState loads the checkbox state from the
 * server, and setVisitState sends the user's toggles, rolling the box back if the request fails.
 * initHeader must run before the first page-0 response, because that response attaches the
 * lateinit headerView.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.VisitUserAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.VisitStateBean
import com.ralbedex.shengmo.bean.VisitUserDataBean
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class UsVisitFragment : NormalListFragment() {
    val userList: ArrayList<VisitUserDataBean.VisitUserBean> by lazy { arrayListOf<VisitUserDataBean.VisitUserBean>() }

    lateinit var headerView: View
    lateinit var cbState: CheckBox
    /**
     * Zero-based page index shared by refresh, load-more and the failure rollback in getVisitData.
     */
    var page = 0
    var userAdapter: VisitUserAdapter? = null

    override fun loadData() {
        getVisitData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // The header is built here, before the refresh listeners exist, so headerView is already
        // set when a page-0 result attaches it.
        initHeader()
        refreshLayout.setOnRefreshListener {
            page = 0
            getVisitData()
        }
        refreshLayout.setOnLoadMoreListener {
            page += 1
            getVisitData()
        }
    }

    private fun initHeader() {
        headerView = View.inflate(activity, R.layout.app_header_visit_quiet, null)
        cbState = headerView.findViewById(R.id.cb_visit_quiet)
        // cbState is assigned before this call because the state callback writes to it.
        getVisitState()
        cbState.setOnCheckedChangeListener { _, isChecked ->
            if (cbState.isPressed) {
                setVisitState(isChecked) // only react to changes made by the user
            }
        }
    }

    fun getVisitData() {
        HttpHelper.getInstance().getVisitList(1, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val bean = GsonUtil.GsonToBean(data, VisitUserDataBean::class.java)
                bean?.data?.let { list ->
                    if (page != 0) {
                        val startPosition = userList.size
                        userList.addAll(list)
                        userAdapter?.notifyItemRangeInserted(startPosition, list.size)
                    } else {
                        userList.clear()
                        userList.addAll(list)
                        userAdapter = VisitUserAdapter(activity, userList)
                        // The header sits above the user rows. The one-column
                        // HeaderViewGridLayoutManager below is given this wrapper adapter, not
                        // userAdapter.
                        val headerViewAdapter = HeaderViewAdapter(userAdapter).apply {
                            addHeaderView(headerView)
                        }
                        rvSearchResult.adapter = headerViewAdapter
                        rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)
                        userAdapter?.setOnSimpleItemListener { position -> UserInfoActivity.start(activity, userList[position].uid) }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Only a failed load-more steps the page back, so the next load-more requests the
                // same page. A failed refresh keeps page 0.
                if (page > 0) page -= 1
                msg?.showToast()
            }
        })
    }

    fun getVisitState() {
        HttpHelper.getInstance().getVisitState(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, VisitStateBean::class.java)
                // An anonymous_visit value of 1 checks the box; any other value unchecks it.
                bean?.data?.let { data ->
                    cbState.isChecked = data.anonymous_visit == 1
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }

        })
    }

    private fun setVisitState(isQuiet: Boolean) {
        HttpHelper.getInstance().setVisitState(isQuiet, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
                // The user's tap has already toggled the box, so inverting it restores the state
                // shown before the request.
                cbState.isChecked = !cbState.isChecked
                // When the code is 4000, the user is also sent to the VIP member page after the
                // rollback.
                if (code == 4000) {
                    gotoVipBuyPage()
                }
            }

        })
    }

    private fun gotoVipBuyPage(){
        val intent = Intent(activity, VipMemberCenterActivity::class.java)
        // The value saved under "headurl", or an empty string if none is saved, is passed as
        // "headpic" together with MyApp.uid.
        val param = SharedPreferencesUtils.getParam(activity, "headurl", "") as String
        intent.putExtra("headpic", param)
        intent.putExtra("uid", MyApp.uid)
        startActivity(intent)
    }
}
