/*
 * Shows a paged list of AtUserData entries, and tapping an entry opens NewDynamicDetailActivity
 * with that entry's did. Pull-to-refresh resets page to 0, load-more advances it, and both call
 * getAtUsData. A page-0 response replaces the list and creates a new adapter, while later pages
 * are appended. On failure, page is stepped back, and error 4002 on the first page shows the empty
 * state.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.adapter.AtUsAdapter
import com.ralbedex.shengmo.bean.AtUserData
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading

/**
 * 动态 - @我的
 */
class DynamicAtMeFragment : NormalListFragment() {


    lateinit var gLoadingHolder: Gloading.Holder

    var page = 0
    val atList: ArrayList<AtUserData.DataBean> by lazy { arrayListOf<AtUserData.DataBean>() }
    var atAdapter: AtUsAdapter? = null
    override fun initView(rootView: View) {
        super.initView(rootView)
        // gLoadingHolder is assigned only here, so the callbacks in getAtUsData depend on initView
        // having run before they fire.
        gLoadingHolder = Gloading.getDefault().wrap(rvSearchResult)
        refreshLayout.setOnRefreshListener {
            page = 0
            getAtUsData()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getAtUsData()
        }

    }

    override fun loadData() {
        // The first fetch uses the current page value, which is 0 on first load, and it shows no
        // loading state beforehand.
        getAtUsData()
    }

    fun getAtUsData() {
        HttpHelper.getInstance().getAtUsData(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val userData = GsonUtil.GsonToBean(data, AtUserData::class.java)
                // The whole update, including finishing the refresh and load-more indicators, runs
                // only when the parsed data is non-null.
                userData?.data?.let {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    gLoadingHolder.showLoadSuccess()

                    // Example: with 15 entries shown and 15 more arriving, positionStart is 15 and
                    // rows 15 to 29 are notified as inserted.
                    if (page != 0) {
                        val positionStart = atList.size
                        atList.addAll(it)
                        atAdapter?.notifyItemRangeInserted(positionStart, it.size)
                    } else {
                        atList.clear()
                        atList.addAll(it)
                        // Page 0 clears the list and builds a new adapter and click listener over
                        // the same atList.
                        atAdapter = AtUsAdapter(activity, atList)
                        rvSearchResult.adapter = atAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        atAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                val intent = Intent(activity, NewDynamicDetailActivity::class.java)
                                intent.putExtra("did", atList[position].did)
                                startActivity(intent)
                            }
                        })
                    }
                }

            }

            override fun onFail(errCode: Int, errMsg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Only error 4002 on page 0 switches to the empty state; any other failure leaves
                // the current view as it is.
                if (errCode == 4002 && page == 0) {
                    gLoadingHolder.showEmpty()
                }
                // Undoes the increment from load-more, so the next load-more requests the same
                // page again.
                if (page > 0) {
                    page--
                }
            }

        })

    }
}
