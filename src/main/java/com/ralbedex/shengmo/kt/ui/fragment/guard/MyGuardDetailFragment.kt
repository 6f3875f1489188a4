/*
 * Shows a paged list of guard log records for the type passed in the arguments, using the header
 * and refresh layout set up by NormalListFragment. Initial load and pull-to-refresh request page
 * 0, which clears guardList and builds a new adapter wrapped in a HeaderViewAdapter with
 * mHeaderView. Load-more increments mPage and appends the results, notifying only the inserted
 * range. mPage is the state shared by the listeners and the callbacks: a failed request lowers it
 * by one, so the next load-more asks for the same page again.
 */
package com.ralbedex.shengmo.kt.ui.fragment.guard

import android.os.Bundle
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GuardLogBean
import com.ralbedex.shengmo.kt.bean.GuardLogItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.GuardRecordAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class MyGuardDetailFragment : NormalListFragment() {

    /**
     * Read lazily from the bundle filled by newInstance; if the fragment is created without those
     * arguments, the !! throws on first use.
     */
    val mType:Int by lazy { arguments!!.getInt("type") }
    var mPage = 0

    companion object {
        /**
         * Stores the type under the "type" key, which mType reads back, so the value survives the
         * fragment being recreated by the system.
         */
        fun newInstance(type: Int): MyGuardDetailFragment {
            val bundle=Bundle()
            bundle.putInt("type", type)
            val fragment=MyGuardDetailFragment()
            fragment.arguments=bundle
            return fragment
        }
    }

    /**
     * Handed to the adapter on each page-0 load; later pages append to this list and only notify
     * the adapter instead of rebuilding it.
     */
    val guardList : ArrayList<GuardLogItem> by lazy { ArrayList<GuardLogItem>() }
    var recordAdapter:GuardRecordAdapter?=null
    override fun loadData() {
        getGuardDetail()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)

        initNormalHeaderView()
        rootView.setBackgroundResource(R.color.line)
        // A refresh resets to the first page, which takes the rebuild branch in getGuardDetail.
        refreshLayout.setOnRefreshListener {
                        mPage = 0
                        getGuardDetail()
        }
        // The page is advanced before the request; doFailCallback undoes this increment if the
        // request fails.
        refreshLayout.setOnLoadMoreListener {
                        mPage++
                        getGuardDetail()
        }
    }

    fun getGuardDetail(){
        HttpHelper.getInstance().getGuardLog(mType,mPage,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {

                // Both indicators are stopped, whichever gesture started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val data=GsonUtil.GsonToBean(response, GuardLogBean::class.java)
                val guardLogBean=data.data

                // Example: with 20 rows shown and a page returning 10, rows 20 to 29 are reported
                // as one inserted range.
                if(mPage!=0){
                    val currentNum=guardList.size
                    guardList.addAll(guardLogBean.list)
                    recordAdapter?.notifyItemRangeInserted(currentNum,guardLogBean.list.size)
                }else{
                    guardList.clear()
                    guardList.addAll(guardLogBean.list)
                    recordAdapter= GuardRecordAdapter(activity,guardList)

                    val headerViewAdapter=HeaderViewAdapter(recordAdapter)
                    headerViewAdapter.addHeaderView(mHeaderView)
                    llEmpty.showWith(guardList.isEmpty())

                    rvSearchResult.adapter = headerViewAdapter
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // The check stops mPage from going below 0, so a failed refresh stays on page 0.
                if (mPage > 0) mPage--
                showToast(msg)
            }

        })
    }



}
