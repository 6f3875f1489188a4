/*
 * Shows a paged list of records fetched by getMkRecord for an integer type, which defaults to 1.
 * Tapping a row opens UserInfoActivity for that row's uid. Page 0 replaces the list, shows the
 * empty state when nothing comes back, and creates an adapter whose flag is true only for type 1.
 * Later pages are appended. A failure shows the message as a toast and rolls back the page number.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.UserMkRecordBean
import com.ralbedex.shengmo.kt.adapter.MkRecordAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class UserMkRecordFragment : NormalListFragment() {


    var recordAdapter: MkRecordAdapter? = null

    /**
     * Overwritten from the arguments in loadData before the first request. Later refreshes reuse
     * that value.
     */
    var mType = 1


    val recordList by lazy { arrayListOf<UserMkRecordBean.DataBean.ListBean>() }

    var page = 0


    override fun loadData() {
        mType = arguments.getInt("type", 1)
        getRecordData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getRecordData()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getRecordData()
        }
    }

    private fun getRecordData() {
        HttpHelper.getInstance().getMkRecord(mType, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // The load holder is marked successful first. For an empty first page, showEmpty
                // is called afterwards and replaces that state.
                gLoadHolder.showLoadSuccess()
                val bean = GsonUtil.GsonToBean(data, UserMkRecordBean::class.java)
                val dataBean = bean.data
                if (page != 0) {
                    val positionStart = recordList.size
                    recordList.addAll(dataBean.list)
                    // For example, with 15 records present and 5 returned, positions 15 to 19 are
                    // reported as inserted.
                    recordAdapter?.notifyItemRangeInserted(positionStart, dataBean.list.size)
                } else {
                    if (dataBean.list.isEmpty()) {
                        gLoadHolder.showEmpty()
                    }
                    recordList.clear()
                    recordList.addAll(dataBean.list)
                    recordAdapter = MkRecordAdapter(activity, recordList, mType == 1)
                    rvSearchResult.adapter = recordAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    // The click listener indexes recordList, the same list the adapter displays,
                    // so positions line up with its rows.
                    recordAdapter?.setSimpleItemListener(object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            UserInfoActivity.start(activity, recordList[position].uid)
                        }
                    })
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { it.showToast() }
                // Steps back the page that load-more added, so the next attempt fetches it again.
                if (page > 0) page--
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
            }
        })
    }

    companion object {
        /**
         * Stores the type under "type", where loadData reads it.
         */
        fun newInstance(aType: Int): UserMkRecordFragment {
            val args = Bundle()
            args.putInt("type", aType)
            val fragment = UserMkRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
