/*
 * Shows a paged list of dynamics the user has liked. A refresh or loadData requests page 0, which
 * clears thumbUpList and installs a new adapter; a load-more raises page first and appends the
 * reply. Both callbacks close the refresh and load-more indicators. initView must run first so
 * that gLoadingHolder is set.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.adapter.ThumbUpUsAdapter
import com.ralbedex.shengmo.bean.DynamicDetailBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading

/**
 * @描述 我点赞过的动态
 */
class DynamicMeHasThumbUpFragment : NormalListFragment() {

    lateinit var gLoadingHolder: Gloading.Holder
    /**
     * Shared with the adapter by reference, so appends are reported to the adapter instead of
     * rebuilding it.
     */
    val thumbUpList: ArrayList<DynamicDetailBean.DataBean> by lazy { arrayListOf<DynamicDetailBean.DataBean>() }
    var thumbUpAdapter: ThumbUpUsAdapter? = null
    var page: Int = 0

    override fun initView(rootView: View) {
        super.initView(rootView)
        gLoadingHolder = Gloading.getDefault().wrap(rvSearchResult)

        refreshLayout.setOnRefreshListener {
            page = 0
            getIThumbUpData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Raised before the request so the callback can tell an append from a reload; onFail
            // lowers it again.
            page++
            getIThumbUpData()
        }
    }

    override fun loadData() {
        getIThumbUpData()
    }

    fun getIThumbUpData() {
        HttpHelper.getInstance().getIThumbUpData(page, object : HttpCodeMsgListener {
            override fun onSuccess(json: String?, msg: String?) {
                val data = GsonUtil.GsonToBean(json, DynamicDetailBean::class.java)
                if (data != null && data.data != null) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    gLoadingHolder.showLoadSuccess()
                    val reFromList = data.data
                    if (page != 0) {
                        val preSize = thumbUpList.size
                        thumbUpList.addAll(reFromList)
                        // Example: 15 items shown and 15 returned gives
                        // notifyItemRangeInserted(15, 15).
                        thumbUpAdapter?.notifyItemRangeInserted(preSize, reFromList.size)
                    } else {
                        thumbUpList.clear()
                        thumbUpList.addAll(reFromList)
                        thumbUpAdapter = ThumbUpUsAdapter(activity, thumbUpList, 2)
                        rvSearchResult.adapter = thumbUpAdapter
                        // The layout manager is set again on each reload, along with the new
                        // adapter.
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)

                        //点击事件处理
                        thumbUpAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                val intent = Intent(activity, NewDynamicDetailActivity::class.java)
                                // The item is looked up at click time, so items from appended
                                // pages resolve by position; the dynamic's did goes to the detail
                                // screen.
                                val dataBeanX = thumbUpList[position]
                                intent.putExtra("did", dataBeanX.did)
                                startActivity(intent)
                            }
                        })
                    }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (code == 4002) {
                    // Only a first-page failure with this code switches to the empty view.
                    if (page == 0) {
                        gLoadingHolder.showEmpty()
                    }
                }
                // Keeps page at the last loaded page, so a failed load-more is retried with the
                // same number; page 0 is never lowered.
                if (page > 0) page--
            }
        })
    }
}
