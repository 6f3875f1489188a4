/*
 * Loads reward entries page by page and shows them in the inherited list, with pull-to-refresh and
 * load-more sharing one page counter. Each listener sets page before getRewardUsData reads it, so
 * the request and its callback see the same page. Page 0 replaces the list and builds a fresh
 * adapter, later pages append and notify only the new range, and a failure steps page back.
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
import com.ralbedex.shengmo.view.gloading.Gloading

class DynamicRewardMeFragment : NormalListFragment() {
    /**
     * Backs the adapter; the adapter built on page 0 holds this same list, so appended rows appear
     * once the range is notified.
     */
    val rewardList: ArrayList<AllDsData.DataBean> by lazy { ArrayList<AllDsData.DataBean>() }
    var rewardAdapter: RewardUsAdapter? = null
    lateinit var gLoadingHolder: Gloading.Holder
    /**
     * Zero-based page index; refresh resets it to 0 and load-more raises it before requesting.
     */
    var page = 0

    override fun initView(rootView: View) {
        super.initView(rootView)
        gLoadingHolder = Gloading.getDefault().wrap(rvSearchResult)

        refreshLayout.setOnRefreshListener {
            page = 0
            getRewardUsData()
        }

        refreshLayout.setOnLoadMoreListener {
            page++
            getRewardUsData()
        }
    }

    override fun loadData() {
        getRewardUsData()
    }

    fun getRewardUsData() {
        HttpHelper.getInstance().getRewardUsData(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // If parsing yields null or data is null, the method returns after stopping the
                // indicators, leaving the loading view unchanged.
                val allDsBean: AllDsData = GsonUtil.GsonToBean(data, AllDsData::class.java) ?: return
                val list: MutableList<AllDsData.DataBean> = allDsBean.data ?: return

                gLoadingHolder.showLoadSuccess()

                // Example: with 10 rows shown and page 1 returning 5, positionStart is 10 and rows
                // 10 to 14 are reported inserted.
                if (page != 0) {
                    val positionStart = rewardList.size
                    rewardList.addAll(list)
                    rewardAdapter?.notifyItemRangeInserted(positionStart, list.size)
                } else {
                    rewardList.clear()
                    rewardList.addAll(list)
                    rewardAdapter = RewardUsAdapter(activity, rewardList)
                    rvSearchResult.adapter = rewardAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)

                    rewardAdapter?.setOnSimpleItemListener { position ->
                        val intent = Intent(activity, NewDynamicDetailActivity::class.java)
                        // The row is read from rewardList when clicked, so it reflects rows
                        // appended later.
                        intent.putExtra("did", rewardList[position].did)
                        startActivity(intent)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // 4002 on page 0 shows the empty view; on later pages it only rolls the page back.
                if (code == 4002) {
                    if (page == 0) {
                        gLoadingHolder.showEmpty()
                    }
                }
                // Undoes the load-more increment, so after page 2 fails the counter is 1 and the
                // next load-more asks for page 2 again; page 0 stays 0.
                if (page > 0) page--
            }
        })
    }
}
