/*
 * Shows a guard ranking for one user id, fetched in a single request with no page argument.
 * Pull-to-refresh sets mPage to 0 and reloads, and load-more is switched off. Each success
 * therefore goes through the page-0 branch, which replaces guardList and builds a new adapter
 * behind the header. A button in this fragment's own layout opens an activation popup tied to the
 * app-wide anchor id.
 */
package com.ralbedex.shengmo.kt.ui.fragment.guard

import android.os.Bundle
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.bean.GuardDetailItem
import com.ralbedex.shengmo.kt.bean.GuardListBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.GuardUserAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.ActivateGuardPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class GuardUserFragment : NormalListFragment() {

    companion object {
        fun newInstance(uid: String): GuardUserFragment {
            val bundle = Bundle()
            bundle.putString("uid", uid)
            val fragment = GuardUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read lazily from the arguments, so the fragment must be created by newInstance, or the
     * non-null assertion throws.
     */
    val mUid by lazy { arguments!!.getString("uid") }

    var mPage = 0
    val guardList by lazy { ArrayList<GuardDetailItem>() }
    var guardAdapter: GuardUserAdapter? = null

    override fun loadData() {
        getListData()
    }

    fun getListData() {

        // The request sends only the uid, so mPage here only selects which branch the success
        // callback takes.
        HttpHelper.getInstance().getGuardRankUserList(mUid, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val data = GsonUtil.GsonToBean(response, GuardListBean::class.java).data

                // Within this class mPage is only ever set to 0, so the append branch runs only if
                // mPage is changed from outside.
                if(mPage != 0){
                    val startPosition = guardList.size
                    guardList.addAll(data.list)
                    guardAdapter?.notifyItemRangeInserted(startPosition,data.list.size)
                }else{
                    guardList.clear()
                    guardList.addAll(data.list)
                    // A new adapter is created on every first-page success, and it wraps the same
                    // guardList instance.
                    guardAdapter = GuardUserAdapter(activity!!, guardList)
                    val adapter = HeaderViewAdapter(guardAdapter!!)
                    adapter.addHeaderView(mHeaderView)
                    llEmpty.showWith(guardList.isEmpty())
                    rvSearchResult.adapter = adapter
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, adapter)
                }
            }

            // Unlike paged lists, there is no page counter to roll back, so a failure only stops
            // the spinners and shows the message.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                msg.showToast()
            }
        })
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        initNormalHeaderView()
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getListData()
        }
        // With load-more off, the list never grows beyond one response.
        refreshLayout.setEnableLoadMore(false)

        // tv_activate is looked up in the root view, so it must exist in the layout returned by
        // getContentViewId.
        mRootView.findViewById<View>(R.id.tv_activate).setOnClickListener {
            val pop = ActivateGuardPop()
            pop.initContext(activity!!)
            // The popup receives MyApp.anchor_id, not this fragment's mUid.
            pop.initAnchorId(MyApp.anchor_id)
            pop.show(fragmentManager, "activateGuardPop")
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.app_layout_guard_user_rank
    }
}
