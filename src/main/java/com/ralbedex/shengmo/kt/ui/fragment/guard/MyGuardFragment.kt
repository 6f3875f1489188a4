/*
 * Lists guards for the type given in the arguments, page by page, and opens ActivateGuardPop for a
 * row's uid when that row is long-pressed. getListData is the single request path. Page 0, from
 * the initial load or pull-to-refresh, clears guardList and builds a fresh MyGuardAdapter inside a
 * HeaderViewAdapter with mHeaderView. Later pages append and notify only the inserted range.
 * Load-more raises mPage before the request and a failure lowers it again, so the next attempt
 * fetches the same page. The long-press listener is attached only when the adapter is rebuilt.
 */
package com.ralbedex.shengmo.kt.ui.fragment.guard

import android.os.Bundle
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GuardDetailItem
import com.ralbedex.shengmo.kt.bean.GuardListBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.MyGuardAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.ralbedex.shengmo.timlive.kt.ui.view.ActivateGuardPop

class MyGuardFragment : NormalListFragment() {

    /**
     * Needs the bundle filled by newInstance; without it, the !! throws when mType is first read.
     */
    val mType:Int by lazy { arguments!!.getInt("type") }
    var mPage=0

    companion object {
        fun newInstance(type: Int): MyGuardFragment {
            val bundle=Bundle()
            bundle.putInt("type", type)
            val fragment=MyGuardFragment()
            fragment.arguments=bundle
            return fragment
        }
    }

    /**
     * Filled by getListData; the long-press handler reads rows from it by position.
     */
    val guardList : ArrayList<GuardDetailItem> by lazy { ArrayList<GuardDetailItem>() }
    var guardAdapter:MyGuardAdapter?=null
    override fun loadData() {
        getListData()
    }

    fun getListData(){
        HttpHelper.getInstance().getGuardList(mType,mPage,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {

                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val data=GsonUtil.GsonToBean(response, GuardListBean::class.java)
                val guardListBean=data.data

                // Example: with 20 guards shown and a page returning 10, rows 20 to 29 are
                // reported as one inserted range.
                if(mPage!=0){
                    val currentNum=guardList.size
                    guardList.addAll(guardListBean.list)
                    guardAdapter?.notifyItemRangeInserted(currentNum,guardListBean.list.size)
                }else{
                    guardList.clear()
                    guardList.addAll(guardListBean.list)
                    guardAdapter= MyGuardAdapter(activity,guardList)

                    val headerViewAdapter=HeaderViewAdapter(guardAdapter)
                    headerViewAdapter.addHeaderView(mHeaderView)
                    llEmpty.showWith(guardList.isEmpty())

                    rvSearchResult.adapter = headerViewAdapter
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)

                    // Each page-0 load creates a new adapter, so the listener has to be set again
                    // here; appended pages keep the existing listener.
                    guardAdapter?.setOnLongClickListener(object :OnSimpleItemListener{
                        override fun onItemListener(position: Int) {
                            val activateGuardPop=ActivateGuardPop()
                            activateGuardPop.initContext(activity)
                            // The row's uid is passed to the pop as its anchor id.
                            activateGuardPop.initAnchorId(guardList[position].uid)
                            // Shown through childFragmentManager, so the dialog is managed by this
                            // fragment rather than by the activity.
                            activateGuardPop.show(childFragmentManager,"activate")
                        }
                    })
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {

                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                // Undoes the load-more increment; the check keeps page 0 from going negative after
                // a failed refresh.
                if(mPage>0) mPage--
                showToast(msg)
            }

        })
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        rootView.setBackgroundResource(R.color.line)
        initNormalHeaderView()

        // A refresh goes back to page 0 and so rebuilds the adapter and its long-press listener.
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getListData()
        }
        // The next page is requested; on failure, doFailCallback restores the previous value.
        refreshLayout.setOnLoadMoreListener {
            mPage++
            getListData()
        }
    }



}
