/*
 * Shows a paged list of dynamics fetched by getThumbUpUsData, driven by pull-to-refresh and
 * load-more on refreshLayout. A Gloading holder wraps the RecyclerView to show the loaded and
 * empty states. Each listener sets the shared page counter before fetching. Page 0 replaces the
 * list and installs an adapter whose item clicks open NewDynamicDetailActivity, and later pages
 * are appended.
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
import com.ralbedex.shengmo.view.gloading.Gloading

class DynamicHasThumbUpMeFragment : NormalListFragment() {

    var thumbUpAdapter: ThumbUpUsAdapter? = null

    val thumbUpList by lazy { ArrayList<DynamicDetailBean.DataBean>() }

    var page = 0
    lateinit var gLoadingHolder: Gloading.Holder
    override fun initView(rootView: View) {
        super.initView(rootView)
        // Both request callbacks use this holder, so it has to be set before any response arrives.
        gLoadingHolder = Gloading.getDefault().wrap(rvSearchResult)
        refreshLayout.setOnRefreshListener {
            page = 0
            getThumbUpUsData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Advances the page before fetching; onFail steps back so a failed page is requested
            // again next time.
            page++
            getThumbUpUsData()
        }
    }

    override fun loadData() {
        getThumbUpUsData()
    }

    fun getThumbUpUsData() {
        HttpHelper.getInstance().getThumbUpUsData(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                GsonUtil.GsonToBean(data, DynamicDetailBean::class.java)?.apply {
                    if (this.data != null) {
                        // Both indicators are stopped because either gesture may have started this
                        // request; this only happens when the parsed body has data.
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        gLoadingHolder.showLoadSuccess()
                        // With 20 items shown and page 1 returning 8, the 8 rows are appended and
                        // the adapter is notified of positions 20 to 27.
                        if (page != 0) {
                            val oldSize = thumbUpList.size
                            thumbUpList.addAll(this.data?:return)
                            thumbUpAdapter?.notifyItemRangeInserted(oldSize, this.data?.size!!)
                        } else {
                            thumbUpList.clear()
                            thumbUpList.addAll(this.data?:return)
                            thumbUpAdapter = ThumbUpUsAdapter(activity, thumbUpList)
                            rvSearchResult.adapter = thumbUpAdapter
                            rvSearchResult.layoutManager = LinearLayoutManager(activity)
                            // The click position is used to pick the entry from thumbUpList, and
                            // its did is passed as the "did" extra.
                            thumbUpAdapter?.setOnSimpleItemListener {
                                val intent = Intent(activity, NewDynamicDetailActivity::class.java)
                                val did = thumbUpList[it]
                                intent.putExtra("did", did.did)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Only a first-page failure with code 4002 switches the holder to its empty state;
                // other failures leave the current list on screen.
                if (code == 4002 && page == 0) {
                    gLoadingHolder.showEmpty()
                }
                if (page > 0) {
                    page--
                }
            }
        })
    }

}
