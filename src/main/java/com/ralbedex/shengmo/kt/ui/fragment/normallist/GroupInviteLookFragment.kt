/*
 * Fetches a paged list from getVisitList (first argument fixed at 1) and shows it in
 * rvSearchResult through a GroupInviteNearAdapter. Pull-to-refresh resets page to 0 and load-more
 * raises it, and both go through getVisitData. A page-0 response replaces userList and attaches a
 * new adapter, while later pages append to the same list. getChooseId then reads the selections
 * held by that adapter.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.kt.adapter.GroupInviteNearAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class GroupInviteLookFragment :NormalListFragment() {

    var userAdapter: GroupInviteNearAdapter? = null
    /**
     * Zero-based page index sent with each request; 0 means replace the list, anything higher
     * means append.
     */
    var page = 0
    val userList by lazy {
        java.util.ArrayList<HomeNewListData.DataBean>()
    }

    override fun loadData() {
        getVisitData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getVisitData()
        }
        refreshLayout.setOnLoadMoreListener {loadMore->
            page++
            getVisitData()
        }
    }

    private fun getVisitData(){
        HttpHelper.getInstance().getVisitList(1,page,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                gLoadHolder.showLoadSuccess()
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                GsonUtil.GsonToBean(data, HomeNewListData::class.java)?.let {
                    it.data?.let {dataList->
                        if (page!=0){
                            val oldCount = userList.size
                            userList.addAll(dataList)
                            userAdapter?.notifyItemRangeInserted(oldCount,dataList.size)
                        }else{
                            userList.clear()
                            userList.addAll(dataList)
                            // The new adapter wraps the same userList instance, so later appends
                            // only need the range notification above.
                            userAdapter = GroupInviteNearAdapter(activity,userList)
                            rvSearchResult.adapter = userAdapter
                            rvSearchResult.layoutManager = LinearLayoutManager(rvSearchResult.context)
                        }
                    }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                // Undoes the load-more increment so the next attempt requests the same page; page
                // 0 is left as is.
                if (page > 0) page--
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
            }

        })
    }

    /**
     * Falls back to an empty list until a page-0 response has created the adapter.
     */
    fun getChooseId(): List<String> = userAdapter?.chooseId?: java.util.ArrayList<String>()


}
