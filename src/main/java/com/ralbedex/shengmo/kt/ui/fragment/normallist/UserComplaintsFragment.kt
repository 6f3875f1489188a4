/*
 * Shows a paged list of user complaints for one type, taken from the fragment arguments, limited
 * to an optional start and end time. A first load or a pull-to-refresh resets the page to 0,
 * replaces the list and builds a new adapter. Load-more moves to the next page and appends the
 * results. A ChooseTypeEvent received over EventBus sets the time window and asks the refresh
 * layout to auto-refresh. The fragment registers with EventBus in initView and unregisters in
 * onDestroy.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.kt.bean.UserComplaintsListBean
import com.ralbedex.shengmo.kt.bean.UserComplaintsListItem
import com.ralbedex.shengmo.kt.ui.activity.statistical.UserComplaintsActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.UserComplaintsAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserComplaintsFragment : NormalListFragment() {

    var mPage = 0
    /**
     * Read lazily from the arguments, so the arguments must be set first, as newInstance does. It
     * falls back to an empty string when no "type" is stored.
     */
    val mType by lazy { arguments.getString("type", "") }
    val complaintsList by lazy { arrayListOf<UserComplaintsListItem>() }
    var complaintsAdapter: UserComplaintsAdapter? = null
    /**
     * start and end stay empty until a ChooseTypeEvent arrives. They are passed unchanged with
     * every request.
     */
    var start = ""
    var end = ""

    companion object {
        fun newInstance(type: String): UserComplaintsFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = UserComplaintsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadData() {
        mPage = 0
        getComplaintsList()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        EventBus.getDefault().register(this)
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getComplaintsList()
        }

        refreshLayout.setOnLoadMoreListener {
            // The page is increased before the request. onFail steps it back, so a retry asks for
            // the same page again.
            mPage++
            getComplaintsList()
        }
    }

    fun getComplaintsList() {
        HttpHelper.getInstance().getUserComplaintsList(mType, mPage, start, end, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // If parsing fails or any level of the result is null, the list is left as it was.
                // The refresh and load-more indicators have already been stopped.
                GsonUtil.GsonToBean(data, UserComplaintsListBean::class.java)?.data?.list?.let { tmpList ->
                    if (mPage != 0) {
                        val positionStart = complaintsList.size
                        complaintsList.addAll(tmpList)
                        complaintsAdapter?.notifyItemRangeInserted(positionStart, tmpList.size)
                    } else {
                        complaintsList.clear()
                        complaintsList.addAll(tmpList)
                        // Page 0 replaces the whole list and attaches a new adapter and layout
                        // manager.
                        complaintsAdapter = UserComplaintsAdapter(activity, complaintsList)
                        rvSearchResult.adapter = complaintsAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { it.showToast() }
                // Rolls back the increment made by load-more, but never goes below 0.
                if (mPage > 0) mPage--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    /**
     * Delivered on the main thread because it updates the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: UserComplaintsActivity.ChooseTypeEvent) {
        start = event.startTime
        end = event.endTime
        refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
