/*
 * Shows a paged list of exposure records for one dynamic item, identified by an id passed in
 * through the fragment arguments, below an inflated header that holds an empty-state view.
 * initView has to run first, because it reads the id and inflates the header that both the empty
 * view and the adapter setup depend on. loadData and refresh both reset the page to 0 and call
 * getRecordData. Its success callback either rebuilds the whole adapter chain for page 0 or
 * appends to the shared recordList for later pages.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.DynamicRewardCommentListData
import com.ralbedex.shengmo.kt.ui.adapter.simple.DynamicExposureRecordAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class DynamicDetailExposureFragment : NormalListFragment() {

    companion object{

        /**
         * Stores the id under the "id" key that initView reads back.
         */
        fun newInstance(did : String) : DynamicDetailExposureFragment {

            val args = Bundle()
            args.putString("id",did)
            val fragment = DynamicDetailExposureFragment()
            fragment.arguments = args
            return fragment
        }

    }

    var mDid : String = ""
    /**
     * This is a lazy lookup inside headerView, so it must not be touched before initHeaderView has
     * assigned the header.
     */
    private val flEmpty : View by lazy { headerView.findViewById<View>(R.id.fl_empty) }
    val recordList by lazy { ArrayList<DynamicRewardCommentListData.DataBean>() }

    var mPage = 0

    var recordAdapter : DynamicExposureRecordAdapter? = null

    lateinit var headerView : View

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setEnableRefresh(false)
        // Falls back to an empty id when the key is absent, but the !! throws if the fragment has
        // no arguments bundle at all.
        mDid = arguments!!.getString("id","")
        initHeaderView()
    }

    fun initHeaderView(){
        // Inflated with no parent because HeaderViewAdapter attaches it as the first row of the
        // list.
        headerView = LayoutInflater.from(context).inflate(R.layout.app_header_dynamic_detail_exposure,null)
    }

    override fun loadData() {

        mPage = 0
        getRecordData()
    }

    fun getRecordData(){
        HttpHelper.getInstance().getExposureRecord(mDid, mPage, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                var dynamicRewardCommentListData = GsonUtil.GsonToBean(data, DynamicRewardCommentListData::class.java)
                var list = dynamicRewardCommentListData.data

                // A later page adds its rows after the existing ones. For example, with 20 rows
                // held and 10 returned, positions 20 to 29 are reported as inserted.
                if (mPage != 0) {
                    val startPosition = recordList.size
                    recordList.addAll(list)
                    recordAdapter?.notifyItemRangeInserted(startPosition, list.size)
                } else {
                    recordList.clear()
                    recordList.addAll(list)
                    // The empty view sits inside the header, so the header stays visible even when
                    // there are no records.
                    flEmpty.showWith(list.isEmpty())
                    recordAdapter = DynamicExposureRecordAdapter(activity!!,recordList)
                    val headerViewAdapter = HeaderViewAdapter(recordAdapter)
                    headerViewAdapter.addHeaderView(headerView)
                    rvSearchResult.adapter = headerViewAdapter
                    // A span count of 1 makes the grid a single column, and the layout manager is
                    // given the header adapter as well.
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity,1,headerViewAdapter)
                }

            }

            override fun onFail(code: Int, msg: String?) {
                // A failure only shows the message and leaves the list and page unchanged.
                msg?.showToast()
            }

        })
    }

    fun refresh(){
        mPage = 0
        getRecordData()
    }

}
