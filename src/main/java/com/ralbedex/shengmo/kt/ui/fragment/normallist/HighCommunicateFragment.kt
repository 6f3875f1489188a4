/*
 * Loads a paged list of HighUserBean items with getHighChatUserList, using the "id" extra from the
 * hosting activity's intent and the "type" argument set by newInstance. Pull-to-refresh resets
 * page to 0 and load-more raises it, and both go through getCommunicateUser. A page-0 response
 * either shows the empty state or replaces highUserList and attaches a new adapter. Tapping an
 * item of that adapter opens HighEndUserActivity for the item's top_id, and later pages append to
 * the same list. On failure the page number is rolled back.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.bean.HighBeanModel
import com.ralbedex.shengmo.bean.HighUserBean
import com.ralbedex.shengmo.kt.adapter.HomeHighUserAdapter
import com.ralbedex.shengmo.kt.ui.activity.HighEndUserActivity
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class HighCommunicateFragment:NormalListFragment() {
    var highUserAdapter: HomeHighUserAdapter?=null
    val highUserList by lazy {
        ArrayList<HighUserBean>()
    }
    var page = 0
    var tid =""
    var type = 0
    override fun loadData() {
        // Relies on the fragment having been built by newInstance, which is what puts "type" into
        // the arguments.
        type = arguments.getInt("type")
        // tid comes from the hosting activity's intent, so this fragment depends on that activity
        // having been started with an "id" extra.
        tid = activity.intent.getStringExtra("id")
        gLoadHolder.showLoading()
        getCommunicateUser()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getCommunicateUser()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getCommunicateUser()
        }

    }

    private fun getCommunicateUser(){
        HttpHelper.getInstance().getHighChatUserList(tid,type.toString(),page,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val highBeanModel = GsonUtil.GsonToBean(data, HighBeanModel::class.java)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                highBeanModel?.data?.let { dataList ->
                    if (page!=0){
                        val oldSize = highUserList.size
                        highUserList.addAll(dataList)
                        highUserAdapter?.notifyItemRangeInserted(oldSize,dataList.size)
                    }else{
                        // The empty check applies only to page 0; an empty later page just inserts
                        // zero rows.
                        if (dataList.isEmpty()){
                            gLoadHolder.showEmpty()
                            // Leaves onSuccess early, so the list and any earlier adapter stay as
                            // they were.
                            return
                        }
                        gLoadHolder.showLoadSuccess()
                        highUserList.clear()
                        highUserList.addAll(dataList)
                        highUserAdapter = HomeHighUserAdapter(activity,highUserList)
                        rvSearchResult.adapter = highUserAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        // A fresh listener is attached to each new page-0 adapter.
                        highUserAdapter?.setOnSimpleItemListener(object :OnSimpleItemListener{
                            override fun onItemListener(position: Int) {
                                // Look up in the full list so items added by later pages resolve too
                                startActivity(Intent(context,HighEndUserActivity::class.java).putExtra("uid",highUserList[position].top_id))
                            }

                        })
                    }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                // Undoes the load-more increment so the next attempt requests the same page; page
                // 0 stays 0.
                if (page > 0) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Replaces the loading placeholder shown in loadData even when the request fails.
                gLoadHolder.showLoadSuccess()
            }

        })
    }

    companion object {
        /**
         * loadData reads the type stored here and sends it to the server as a string.
         */
        fun newInstance(type:Int):HighCommunicateFragment{
            val bundle = Bundle()
            bundle.putInt("type",type)
            val highCommunicateFragment = HighCommunicateFragment()
            highCommunicateFragment.arguments = bundle
            return highCommunicateFragment
        }
    }
}
