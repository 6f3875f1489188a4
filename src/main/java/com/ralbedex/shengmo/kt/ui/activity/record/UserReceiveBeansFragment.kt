/*
 * Lists receive-beans records for one user and one record type, both read from the fragment's
 * arguments. newInstance stores uid and type in a Bundle, and the lazy mUid and mType read them
 * once on first use. Refresh resets mPage to 0 and load-more increments it before calling
 * loadData. Its callback either appends the returned list to recordList or replaces the list and
 * rebinds the adapter.
 */
package com.ralbedex.shengmo.kt.ui.activity.record

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.kt.adapter.ReceiveRecordRewardAdapter
import com.ralbedex.shengmo.kt.bean.ReceiveRewardData
import com.ralbedex.shengmo.kt.bean.ReceiveRewardItem
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class UserReceiveBeansFragment : NormalListFragment() {

    companion object {
        /**
         * The values go into the arguments Bundle before the fragment is attached, so they are
         * kept when the fragment is recreated.
         */
        fun newInstance(uid: String, type: Int):UserReceiveBeansFragment {
            val fragment = UserReceiveBeansFragment()
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    val mUid by lazy {
        // Falls back to an empty string when no arguments are set.
        arguments?.getString("uid") ?: ""
    }
    val mType by lazy {
        // Falls back to 0 when no arguments exist; getInt also returns 0 for a missing key.
        arguments?.getInt("type") ?: 0
    }
    val recordList by lazy {
        arrayListOf<ReceiveRewardItem>()
    }
    var recordAdapter: ReceiveRecordRewardAdapter? = null

    /**
     * Zero-based page: 0 replaces the list, and any higher value appends to it.
     */
    var mPage = 0

    override fun initView(rootView: View) {
        super.initView(rootView)

        refreshLayout.setOnRefreshListener {
            mPage = 0
            loadData()
        }

        refreshLayout.setOnLoadMoreListener {
            mPage++
            loadData()
        }
    }

    /**
     * Sends the current mPage, so callers must set it before calling.
     */
    override fun loadData() {
        HttpHelper.getInstance()
            .getReceiveBeansRecord(mUid, mType, mPage, object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()

                    val beansData = GsonUtil.GsonToBean(response, ReceiveRewardData::class.java)
                    val data = beansData.data

                    // When appending with 15 records shown and 15 returned, positions 15–29 are
                    // reported as inserted.
                    if (mPage != 0) {

                        val startPos = recordList.size
                        recordList.addAll(beansData.data.list)
                        recordAdapter?.notifyItemRangeInserted(startPos, beansData.data.list.size)

                    } else {
                        // The first page clears old records and installs a new adapter over the
                        // same recordList.
                        recordList.clear()

                        recordList.addAll(beansData.data.list)
                        recordAdapter = ReceiveRecordRewardAdapter(activity, recordList)
                        rvSearchResult.adapter = recordAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    }
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    // Undoes a load-more increment so the next attempt asks for the same page.
                    if (mPage > 0) mPage--
                    showToast(msg)
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            })
    }

}
