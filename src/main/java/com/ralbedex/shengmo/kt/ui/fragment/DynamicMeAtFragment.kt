/*
 * Shows a paged list of dynamics that mention the user. loadData or a pull-to-refresh fetches page
 * 0 and rebuilds the list, while load-more fetches the next page and appends it. The page counter
 * and atList link the request callbacks to the adapter. initView must run first because the
 * callbacks use gLoadingHolder, which is set there.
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
 * @描述 @我的动态
 */
class DynamicMeAtFragment : NormalListFragment() {


    lateinit var gLoadingHolder: Gloading.Holder
    /**
     * The list is changed in place, so the adapter built on page 0 also sees pages appended later.
     */
    val atList: ArrayList<AtUserData.DataBean> by lazy { arrayListOf<AtUserData.DataBean>() }
    var atAdapter: AtUsAdapter? = null
    /**
     * Zero-based; 0 means replace the list, and higher values mean append.
     */
    var page: Int = 0

    override fun initView(rootView: View) {
        super.initView(rootView)
        gLoadingHolder = Gloading.getDefault().wrap(rvSearchResult)

        refreshLayout.setOnRefreshListener {
            page = 0
            getIAtData()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getIAtData()
        }

    }

    override fun loadData() {
        getIAtData()
    }

    fun getIAtData() {
        HttpHelper.getInstance().getIAtData(page, object : HttpCodeMsgListener {
            override fun onSuccess(json: String?, msg: String?) {
                val data = GsonUtil.GsonToBean(json, AtUserData::class.java)
                if (data != null && data.data != null) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    gLoadingHolder.showLoadSuccess()
                    val reFromList = data.data
                    if (page != 0) {
                        val preSize = atList.size
                        atList.addAll(reFromList)
                        // With 20 items shown and 10 returned, positions 20 to 29 are reported as
                        // inserted.
                        atAdapter?.notifyItemRangeInserted(preSize, reFromList.size)
                    } else {
                        atList.clear()
                        atList.addAll(reFromList)
                        // Each first-page load builds a new adapter and click listener, replacing
                        // the old ones.
                        atAdapter = AtUsAdapter(activity, atList)
                        rvSearchResult.adapter = atAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        //点击事件处理
                        atAdapter?.setOnSimpleItemListener(object :OnSimpleItemListener{
                            override fun onItemListener(position: Int) {
                                val intent = Intent(activity, NewDynamicDetailActivity::class.java)
                                val dataBeanX = atList[position]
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
                // The empty view appears only when this code comes back for page 0, so items
                // already shown stay in place when a later page gets it.
                if (code == 4002) {
                    if (page == 0) {
                        gLoadingHolder.showEmpty()
                    }
                }
                // Undoes the load-more increment: if page 2 fails, page returns to 1 and the next
                // load-more asks for page 2 again.
                if (page > 0) page--
            }
        })
    }
}
