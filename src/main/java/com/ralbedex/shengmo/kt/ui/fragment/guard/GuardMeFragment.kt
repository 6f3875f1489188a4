/*
 * Loads one server list of guard entries for the given type into a list under a shared header, a
 * page at a time. Pull-to-refresh resets mPage to 0, and load-more advances it. Both paths call
 * getListData, whose success callback either rebuilds the whole adapter for page 0 or appends to
 * guardList for later pages. mPage and guardList are shared between the listeners and the network
 * callbacks.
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
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class GuardMeFragment : NormalListFragment() {

    companion object {
        fun newInstance(type:Int): GuardMeFragment {
            val bundle = Bundle()
            bundle.putInt("type",type)
            val fragment = GuardMeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read lazily from the arguments, so the fragment must be built through newInstance or the
     * non-null assertion throws.
     */
    val mType by lazy { arguments!!.getInt("type") }

    /**
     * A value of 0 means the first page, and on success it decides between replacing the list and
     * appending to it.
     */
    var mPage = 0
    val guardList by lazy { ArrayList<GuardDetailItem>() }
    var guardAdapter: MyGuardAdapter? = null

    override fun loadData() {
        getListData()
    }

    fun getListData() {

        HttpHelper.getInstance().getGuardUserList(mType, mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val data = GsonUtil.GsonToBean(response, GuardListBean::class.java).data

                // Appending keeps existing rows: with 20 items held and 10 arriving, the adapter
                // is told of 10 new rows starting at position 20.
                if(mPage != 0){
                    val startPosition = guardList.size
                    guardList.addAll(data.list)
                    guardAdapter?.notifyItemRangeInserted(startPosition,data.list.size)
                }else{
                    // Page 0 clears the old data and builds a fresh adapter and header wrapper,
                    // and the empty view is updated only on this path.
                    guardList.clear()
                    guardList.addAll(data.list)
                    guardAdapter = MyGuardAdapter(activity!!, guardList,2)
                    val adapter = HeaderViewAdapter(guardAdapter!!)
                    adapter.addHeaderView(mHeaderView)
                    llEmpty.showWith(guardList.isEmpty())
                    rvSearchResult.adapter = adapter
                    // A span count of 1 lays the grid out as a single column.
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, adapter)
                }

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // The floor at zero leaves a failed refresh on the first page.
                if (mPage > 0) mPage--
                msg.showToast()
            }
        })
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        rootView.setBackgroundResource(R.color.line)
        initNormalHeaderView()

        refreshLayout.setOnRefreshListener {
            mPage = 0
            getListData()
        }
        refreshLayout.setOnLoadMoreListener {
            // The page advances before the request, and doFailCallback steps it back.
            mPage++
            getListData()
        }
    }
}
