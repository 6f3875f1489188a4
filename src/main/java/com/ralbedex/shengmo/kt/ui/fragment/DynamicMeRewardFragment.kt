/*
 * Fetches a paged list of AllDsData.DataBean records through HttpHelper.getIRewardData and shows
 * them in the inherited rvSearchResult. Pull-to-refresh sets page to 0 and load-more raises it,
 * and the response handler reads that same page value to choose between replacing and appending.
 * Page 0 rebuilds rewardList and the adapter, and later pages add rows with a ranged insert
 * notification. gLoadingHolder is created in initView, so that call has to come before any
 * response is handled.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.adapter.RewardUsAdapter
import com.ralbedex.shengmo.bean.AllDsData
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading

class DynamicMeRewardFragment : NormalListFragment() {

    /**
     * Zero-based; it is changed before the request goes out, and the callbacks read the value it
     * holds when the response arrives.
     */
    var page = 0
    var rewardAdapter: RewardUsAdapter? = null

    /**
     * Created on first use and kept for the fragment's life; only its contents are cleared or
     * extended.
     */
    val rewardList by lazy { arrayListOf<AllDsData.DataBean>() }

    lateinit var gLoadingHolder: Gloading.Holder

    override fun initView(rootView: View) {
        super.initView(rootView)
        gLoadingHolder = Gloading.getDefault().wrap(rvSearchResult)
        refreshLayout.setOnRefreshListener {
            page = 0
            getIRewardData()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getIRewardData()
        }
    }

    override fun loadData() {
        getIRewardData()
    }

    fun getIRewardData() {
        HttpHelper.getInstance().getIRewardData(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val listBean = GsonUtil.GsonToBean(data, AllDsData::class.java)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // A null parse result or null data skips every update here; the loading state and
                // page are left unchanged.
                listBean?.data?.let {
                    gLoadingHolder.showLoadSuccess()
                    if (page != 0) {
                        // Example: 15 rows shown and 5 received gives an insert of 5 rows starting
                        // at position 15.
                        val position = rewardList.size
                        rewardList.addAll(it)
                        rewardAdapter?.notifyItemRangeInserted(position, it.size)
                    } else {
                        rewardList.clear()
                        rewardList.addAll(it)
                        // A new adapter is built on every first-page load, over the same
                        // rewardList instance, so later appends reach it.
                        rewardAdapter = RewardUsAdapter(activity, rewardList)
                        rvSearchResult.adapter = rewardAdapter
                        // The layout manager is set again on each first-page load, along with the
                        // new adapter.
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        rewardAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                val intent = Intent(activity, NewDynamicDetailActivity::class.java)
                                // The list is read at click time, so the position indexes
                                // rewardList as it stands then.
                                intent.putExtra("did", rewardList[position].did)
                                startActivity(intent)
                            }
                        })
                    }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // The empty view appears only for code 4002 while on the first page.
                if (code == 4002 && page == 0) {
                    gLoadingHolder.showEmpty()
                }
                // Rolls back a failed load-more, so the next attempt requests the same page again.
                if (page > 0) page--
            }

        })
    }
}
