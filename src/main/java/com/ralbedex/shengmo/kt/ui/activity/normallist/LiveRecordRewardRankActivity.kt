/*
 * Shows a paged list for one record id, in a mode picked by an integer type passed through the
 * intent. The start helper packs the id and type, and lazy fields read them back on first use.
 * Refresh and load-more set or advance mPage, then getRankData fetches that page. Page 0 clears
 * the shared rankList and attaches a fresh adapter, while later pages append to the same list and
 * notify only the inserted range; a failure steps the page back.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.LivePlaybackBuyUserListAdapter
import com.ralbedex.shengmo.bean.LiveRankBean
import com.ralbedex.shengmo.bean.RecordRankBean
import com.ralbedex.shengmo.kt.adapter.RecordRewardRankAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.activity.user.UserInfoActivity

class LiveRecordRewardRankActivity : NormalListActivity() {

    companion object {
        /**
         * The extra keys "id" and "type" must match the ones that mId and mType read back.
         */
        fun start(context: Context, id: String, type: Int) {
            val intent = Intent(context, LiveRecordRewardRankActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }


    /**
     * Zero-based page index sent with each request; 0 also means the result replaces the list
     * rather than extending it.
     */
    var mPage = 0
    /**
     * A missing extra yields 0, which takes the else branches: the gift wall title and the reward
     * rank adapter.
     */
    val mType by lazy {
        intent.getIntExtra("type", 0)
    }

    val mId by lazy {
        intent.getStringExtra("id") ?: ""
    }

    /**
     * One list instance backs whichever adapter is built, so appending here and then notifying is
     * enough to show new rows.
     */
    val rankList by lazy {
        ArrayList<LiveRankBean.DataBean>()
    }
    var rankAdapter: RecordRewardRankAdapter? = null
    var detailAdapter: LivePlaybackBuyUserListAdapter? = null

    /**
     * Only 1 and 2 have their own titles; any other value, including the default 0, uses the gift
     * wall title.
     */
    override fun getPageTitle(): String {
        return when (mType) {
            1 -> {
                getResourceString(R.string.live_reward_rank)
            }
            2 -> {
                getResourceString(R.string.play_back_detail)
            }
            else -> {
                getResourceString(R.string.gift_wall_reward_rank)
            }
        }
    }

    /**
     * The first load always starts from page 0, so it takes the rebuild path in getRankData.
     */
    override fun loadData() {
        mPage = 0
        getRankData()
    }

    override fun initViewComplete() {
        super.initViewComplete()
        getRefreshLayout().setOnRefreshListener {
            mPage = 0
            getRankData()
        }

        getRefreshLayout().setOnLoadMoreListener {
            // Incremented before the request; the fail callback decrements it again, so if page 2
            // fails, mPage returns to 1 and the next load-more asks for 2 again.
            mPage++
            getRankData()
        }

    }

    // Type 2 shows the playback buyer list with clickable users; other types show the reward rank.
    fun getRankData() {
        when (mType) {
            2 -> {
                HttpHelper.getInstance().getRewardRankData(mId, mType, mPage, object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        getRefreshLayout().finishRefresh()
                        getRefreshLayout().finishLoadMore()
                        val data = GsonUtil.GsonToBean(response, RecordRankBean::class.java).data
                        // Example: with 20 rows shown and 20 more returned, addAll grows the list
                        // to 40 and rows 20 to 39 are announced as inserted.
                        if (mPage != 0) {
                            val currentSize = rankList.size
                            rankList.addAll(data.list)
                            detailAdapter?.notifyItemRangeInserted(currentSize, data.list.size)
                        } else {
                            rankList.clear()
                            rankList.addAll(data.list)
                            // A new adapter and layout manager are set on every page 0 load, so
                            // the click listener must be attached again below each time.
                            detailAdapter = LivePlaybackBuyUserListAdapter(this@LiveRecordRewardRankActivity, rankList, true)
                            getRvList().run {
                                adapter = detailAdapter
                                layoutManager = LinearLayoutManager(this@LiveRecordRewardRankActivity)
                            }
                            detailAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                                override fun onItemListener(position: Int) {
                                    // Reads rankList directly, relying on the adapter showing the
                                    // same list in the same order.
                                    UserInfoActivity.start(this@LiveRecordRewardRankActivity, rankList[position].uid)
                                }
                            })
                        }
                    }

                    // A failed request ends the indicators, steps back from a later page so it is
                    // asked for again, and shows the message, leaving the current list as it is.
                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        if (mPage > 0) mPage--
                        getRefreshLayout().finishRefresh()
                        getRefreshLayout().finishLoadMore()
                        showToast(msg)
                    }
                })
            }
            else -> {
                HttpHelper.getInstance().getRewardRankData(mId, mType, mPage, object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        getRefreshLayout().finishRefresh()
                        getRefreshLayout().finishLoadMore()
                        val data = GsonUtil.GsonToBean(response, RecordRankBean::class.java).data
                        if (mPage != 0) {
                            val currentSize = rankList.size
                            rankList.addAll(data.list)
                            rankAdapter?.notifyItemRangeInserted(currentSize, data.list.size)
                        } else {
                            rankList.clear()
                            rankList.addAll(data.list)
                            // mType is passed into the adapter; the layout manager is replaced
                            // just as in the buyer branch.
                            rankAdapter = RecordRewardRankAdapter(this@LiveRecordRewardRankActivity, rankList, mType)
                            getRvList().run {
                                adapter = rankAdapter
                                layoutManager = LinearLayoutManager(this@LiveRecordRewardRankActivity)
                            }
                        }
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        if (mPage > 0) mPage--
                        getRefreshLayout().finishRefresh()
                        getRefreshLayout().finishLoadMore()
                        showToast(msg)
                    }
                })
            }
        }
    }
}
