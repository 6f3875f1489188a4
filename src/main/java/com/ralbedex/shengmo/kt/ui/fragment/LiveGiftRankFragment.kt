/*
 * Shows a paged gift ranking for the current anchor in a recycler view with pull-to-refresh and
 * load-more. initView reads the "type" argument, fetches the first page and then sets the refresh
 * listeners. Each refresh resets page to 0 and each load-more increments it before initData runs
 * again. Page 0 replaces the shared list and builds a new adapter, while later pages are appended
 * to it. A failed load-more undoes its page increment.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.adapter.GiftViewPagerAdapter
import com.ralbedex.shengmo.timlive.bean.GiftCoinListInfo
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class LiveGiftRankFragment : NormalListFragment() {
    /**
     * The adapter holds this same list, so appending to it and calling notifyItemRangeInserted
     * updates the view without a rebuild. It is assigned in initView, so initData must not run
     * before that.
     */
    lateinit var list: ArrayList<GiftCoinListInfo.DataBean.RankingListBean>
    var adapter: GiftViewPagerAdapter? = null
    var mType: String? = null
    /**
     * Zero-based page index sent with each request. For example, load-more moves it from 0 to 1;
     * if that call fails, onFail sets it back to 0, and the next load-more asks for page 1 again.
     */
    var page = 0

    companion object {
        /**
         * Stores the type under the "type" key that initView reads back. A fragment built without
         * this factory fails there, because arguments is asserted non-null.
         */
        fun newInstance(type: String): LiveGiftRankFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = LiveGiftRankFragment()
            fragment.arguments = args
            return fragment
        }
    }
    private fun initData(type: String?) {
        HttpHelper.getInstance().getGiftRank(MyApp.anchor_id, type, page, object : HttpCodeMsgListener {
            public override fun onSuccess(data: String, msg: String) {
                LogUtil.e(data)
                val giftCoinListInfo = GsonUtil.GsonToBean(data, GiftCoinListInfo::class.java)
                // The indicators are finished before the null checks, so an unparseable or
                // data-less response still stops the spinners.
                gLoadHolder!!.showLoadSuccess()
                refreshLayout!!.finishRefresh()
                refreshLayout!!.finishLoadMore()
                if (giftCoinListInfo == null) {
                    return
                }
                val rankData = giftCoinListInfo.getData()
                if (rankData == null) {
                    return
                }
                // later pages are appended; page 0 replaces the list and rebuilds the adapter
                if (page != 0) {
                    val size = list.size
                    list.addAll(rankData.rankingList)
                    if (adapter != null) {
                        adapter!!.notifyItemRangeInserted(size, rankData.rankingList.size)
                    }
                    return
                }
                // Only an empty first page shows the empty view. An empty later page just appends
                // nothing.
                if (rankData.rankingList.size == 0) {
                    gLoadHolder!!.showEmpty()
                    return
                }
                list.clear()
                list.addAll(rankData.rankingList)


                rvSearchResult!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                adapter = GiftViewPagerAdapter(rvSearchResult!!.context,list, object : GiftViewPagerAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, bean: GiftCoinListInfo.DataBean.RankingListBean?) {
                        val intent = Intent(rvSearchResult!!.context, UserInfoActivity::class.java)
                        intent.putExtra("uid", bean!!.uid)
                        rvSearchResult!!.context.startActivity(intent)

                    }
                })
                rvSearchResult!!.adapter = adapter

            }

            override fun onFail(code: Int, msg: String) {
                LogUtil.e(msg)
                refreshLayout!!.finishRefresh()
                refreshLayout!!.finishLoadMore()
                gLoadHolder!!.showLoadSuccess()
                // A failed first page shows the empty view. A failed later page only rolls back
                // the increment made in onLoadMore.
                if (page > 0) {
                    page--
                } else {
                    gLoadHolder!!.showEmpty()
                }
            }
        })
    }


    override fun initView(rootView: View) {
        super.initView(rootView)
        list = arrayListOf()
        mType = arguments!!.getString("type")
        // This runs before the listeners are set, so the first request uses page 0.
        initData(mType)
        RefreshData()
    }

    private fun RefreshData() {
       refreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
           override fun onLoadMore(refreshlayout: RefreshLayout) {
               page++
               initData(mType)
           }

           override fun onRefresh(refreshlayout: RefreshLayout) {
               page=0
               initData(mType)


           }

       })

    }


    /**
     * Loading is driven from initView and the refresh listeners rather than from here.
     */
    override fun loadData() {

    }


}
