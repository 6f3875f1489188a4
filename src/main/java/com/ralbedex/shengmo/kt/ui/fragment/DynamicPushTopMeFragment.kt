/*
 * Shows a paged list of items fetched from HttpHelper.getPushTopUsData, keyed by the page field.
 * Pull-to-refresh sets page to 0 and load-more increments it before each request. The shared
 * callback uses page to decide what to do: page 0 replaces the list and rebuilds the adapter,
 * while later pages append. A failed request rolls page back. Tapping a row opens
 * NewDynamicDetailActivity with that item's "did".
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.adapter.PushTopUsAdapter
import com.ralbedex.shengmo.bean.DynamicDetailBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading

class DynamicPushTopMeFragment : NormalListFragment() {
    var pushTopAdapter: PushTopUsAdapter? = null
    lateinit var gLoadingHolder: Gloading.Holder
    /**
     * Zero-based page index sent with each request. The success callback reads it to choose
     * between replacing and appending.
     */
    var page: Int = 0
    /**
     * The same list instance is cleared and refilled on every page-0 response and handed to each
     * new adapter. Item clicks index into it by position.
     */
    val pushTopList: ArrayList<DynamicDetailBean.DataBean> by lazy {
        arrayListOf<DynamicDetailBean.DataBean>()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // The holder is needed by both callbacks, so it must be set up here before any response
        // arrives.
        gLoadingHolder = Gloading.getDefault().wrap(rvSearchResult)

        refreshLayout.setOnRefreshListener {
            page = 0
            getPushTopUsData()
        }
        refreshLayout.setOnLoadMoreListener {
            // The page advances before the request is sent, and onFail steps it back if the
            // request fails.
            page++
            getPushTopUsData()
        }
    }

    override fun loadData() {
        getPushTopUsData()

    }

    fun getPushTopUsData() {
        HttpHelper.getInstance().getPushTopUsData(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                var pushTopUsBean = GsonUtil.GsonToBean<DynamicDetailBean>(data, DynamicDetailBean::class.java)
                // Both indicators are stopped whichever gesture started the request.
                refreshLayout.finishRefresh()  //关闭头部刷新控件
                refreshLayout.finishLoadMore()  //关闭加载控件
                // If parsing yields no bean or no data, only the indicators stop: the list, the
                // loading state and the page number stay as they are.
                pushTopUsBean?.data?.let {
                    gLoadingHolder.showLoadSuccess()
                    if (page != 0) {
                        // 通知加载更多数据
                        val positionStart = pushTopList.size
                        pushTopList.addAll(it)
                        pushTopAdapter?.notifyItemRangeInserted(positionStart, it.size)
                    } else {
                        //  通知刷新数据
                        pushTopList.clear()
                        pushTopList.addAll(it)
                        // A first-page response builds a new adapter and layout manager rather
                        // than notifying the old adapter.
                        pushTopAdapter = PushTopUsAdapter(activity, pushTopList)
                        rvSearchResult.adapter = pushTopAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)

                        pushTopAdapter?.onSimpleItemListener = object : OnSimpleItemListener {
                            override fun onItemListener(pos: Int) {
                                val intent: Intent = Intent(activity, NewDynamicDetailActivity::class.java)
                                intent.putExtra("did", pushTopList[pos].did)
                                startActivity(intent)
                            }
                        }
                    }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()  //关闭头部刷新控件
                refreshLayout.finishLoadMore()  //关闭加载控件
                // Code 3000 on the first page shows the empty state; other failures leave the view
                // unchanged.
                if (code == 3000 && page == 0) {
                    gLoadingHolder.showEmpty()
                }
                // Undoing the increment makes the next load-more ask for the same page again.
                if (page > 0) {
                    page--
                }
            }
        })

    }

}
