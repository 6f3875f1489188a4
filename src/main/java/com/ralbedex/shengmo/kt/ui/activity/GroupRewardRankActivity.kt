/*
 * Shows a group's reward ranking as a paged list, fetched by group id and page index.
 * Pull-to-refresh resets the page to 0, replaces the list and rebuilds the adapter. Load-more
 * bumps the page and appends to the same list. A failed request rolls the page back, and the
 * title's more button opens a popup whose reward callback triggers a fresh refresh.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RewardGroupRankUserListAdapter
import com.ralbedex.shengmo.kt.bean.GroupRewardRankBean
import com.ralbedex.shengmo.kt.bean.GroupRewardRankItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.view.RewardGroupPop
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

/**
 * @Description: 小组悬赏榜
 */
class GroupRewardRankActivity : NormalListActivity() {

    /**
     * Read from the "id" extra that start() writes; falls back to an empty string when the extra
     * is absent.
     */
    val mGid: String by lazy {
        intent.getStringExtra("id") ?: ""
    }

    /**
     * Zero-based page index; page 0 replaces the list, any higher page appends to it.
     */
    var mPage = 0

    var rankAdapter: RewardGroupRankUserListAdapter? = null

    /**
     * The adapter is given this same instance, so appending here is enough for
     * notifyItemRangeInserted to expose the new rows.
     */
    val rankList: ArrayList<GroupRewardRankItem> by lazy {
        ArrayList<GroupRewardRankItem>()
    }

    override fun getPageTitle(): String {
        return getResourceString(R.string.group_reward_rank)
    }

    override fun loadData() {
        getRewardRank()
    }

    override fun initViewComplete() {
        super.initViewComplete()
        initSimpleHeaderView()
        initListener()
        clickDelay(findViewById<View>(R.id.iv_normal_title_more)) {
            RewardGroupPop(this, mGid).apply {
                showPopupWindow()
                setOnRewardGroupListener(object : RewardGroupPop.OnRewardGroupListener {
                    override fun onRewardGroup() {
                        // After a reward is made in the popup, reloading from page 0 pulls in the
                        // updated ranking.
                        refreshLayout.autoRefresh()
                    }
                })
            }
        }
    }

    fun initListener() {
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; the failure callback undoes it, so a failed page is
            // fetched again next time.
            mPage++
            getRewardRank()
        }
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getRewardRank()
        }
    }

    /**
     * 获取悬赏榜
     */
    fun getRewardRank() {
        HttpHelper.getInstance()
                .getRewardGroupRank(mGid, mPage, object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        // Both finish calls run because the callback cannot tell whether a refresh
                        // or a load-more started the request.
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        val data = GsonUtil.GsonToBean(response, GroupRewardRankBean::class.java)?.data
                                ?: return
                        if (mPage != 0) {
                            // The old size is the first new row, e.g. 20 items plus 10 more
                            // notifies rows 20 to 29.
                            val positionStart = rankList.size
                            rankList.addAll(data.list)
                            rankAdapter?.notifyItemRangeInserted(positionStart, data.list.size)
                            return
                        } else {
                            rankList.clear()
                            rankList.addAll(data.list)
                        }
                        // A new adapter and header wrapper are built only for page 0; the grid
                        // manager with span 1 lays items out in one column.
                        rankAdapter = RewardGroupRankUserListAdapter(this@GroupRewardRankActivity, rankList, false)
                        val mAdapter = HeaderViewAdapter(rankAdapter)
                        mAdapter.addHeaderView(mHeaderView)
                        llEmpty.showWith(rankList.isEmpty())
                        rvList.adapter = mAdapter
                        rvList.layoutManager = HeaderViewGridLayoutManager(this@GroupRewardRankActivity, 1, mAdapter)
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        showToast(msg)
                        // Guarded so a failed first-page request never leaves the page below 0.
                        if (mPage > 0) mPage--
                    }
                })
    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_group_reward_rank
    }

    companion object {
        /**
         * Opens this screen for the given group id, stored under the "id" key that mGid reads.
         */
        fun start(context: Context, gid: String) {
            context.startActivity(Intent(context, GroupRewardRankActivity::class.java).apply {
                putExtra("id", gid)
            })
        }
    }

}
