/*
 * Shows a paged ranking list for the gift-wall type passed in the fragment's arguments. loadData
 * reads that type, attaches the pull-to-refresh and load-more listeners, then requests page 0. The
 * listeners change the shared page counter before each getRankData call. On success, page 0
 * replaces the list and attaches a new adapter, while later pages are appended to the same list.
 * On failure, the counter steps back and both refresh indicators stop.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.bean.GiftWallRankBean
import com.ralbedex.shengmo.kt.ui.adapter.GiftWallRankAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class GiftWallRankFragment : NormalListFragment() {
    /**
     * Index of the page being requested: refresh resets it to 0, and load-more increments it
     * before the request goes out.
     */
    var page = 0
    var rankAdapter : GiftWallRankAdapter?=null
    var mType = ""
    /**
     * The adapter holds this same list, so appends to it show up once the adapter is notified.
     */
    val rankList by lazy { arrayListOf<GiftWallRankBean.DataBean.RankListBean>() }
    override fun loadData() {
        // A missing type becomes an empty string before the first request.
        arguments!!.getString("type").let {
            mType = it ?: ""
        }
        initListener()
        getRankData()
    }

    companion object {
        /**
         * loadData reads the type back from arguments under the "type" key.
         */
        fun newInstance(type:String) = GiftWallRankFragment()
                .apply {
                    val args = Bundle()
                    args.putString("type",type)
                    arguments = args
                }
    }
    private fun getRankData() {
        HttpHelper.getInstance().getGiftWallRank(mType,page,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                val bean = GsonUtil.GsonToBean(data, GiftWallRankBean::class.java)
                val data = bean.data
                data?.run {
                    val list = rank_list
                    list?.run {
                        // With 20 rows shown and 20 arriving, position is 20 and rows 20 to 39 are
                        // reported as inserted.
                        if (page != 0){
                            // Append the next page and notify only the inserted range
                            val position = rankList.size
                            rankList.addAll(this)
                            rankAdapter?.apply {
                                notifyItemRangeInserted(position,this@run.size)
                            }
                        } else {
                            rankList.clear()
                            rankList.addAll(this)
                            // The first page builds a new adapter over the refilled list,
                            // replacing whatever was shown before.
                            rankAdapter = GiftWallRankAdapter(activity!!,rankList)
                            rvSearchResult.adapter = rankAdapter
                            rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 0 stays at 0.
                if (page > 0) page--
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                msg?.showToast()
            }

        })
    }

    private fun initListener() {
        refreshLayout.setOnRefreshListener {
            page = 0
            getRankData()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getRankData()
        }
    }


}
