/*
 * Shows a lazily loaded, paged and searchable list of users from the social-user request, filtered
 * by a type that arrives through the fragment arguments. initView wires the views, the refresh and
 * load-more listener and the keyboard search action. Each of these sets page, and the search
 * action also sets keyWord, before calling getUserFans; loadData shows the loading state first and
 * then fetches. getUserFans ignores replies that no longer match the current page and keyword.
 * Page 0 replaces the list and the adapter, while later pages append to them. getChooseId exposes
 * the adapter's current selection.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.GzFsHyListviewData
import com.ralbedex.shengmo.kt.adapter.GroupInviteAttentationAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class GroupInviteAttentionsFragment : LazyFragment() {
    lateinit var rvUser: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var loadingHolder: Gloading.Holder
    /**
     * The same list instance is handed to the adapter on page 0, so later pages grow it in place
     * and only notify the inserted range.
     */
    lateinit var userList: ArrayList<GzFsHyListviewData.DataBean>
    var userFansAdapter: GroupInviteAttentationAdapter? = null
    private lateinit var imm: InputMethodManager
    lateinit var etSearch: EditText
    lateinit var tvRule: TextView
    var keyWord: String = ""
    /**
     * Zero-based page index; load-more raises it before the request and onFail lowers it again.
     */
    var page = 0
    var type = 0
    override fun getContentViewId(): Int {
        return R.layout.app_fragment_user_relationship_fans
    }

    override fun loadData() {
        loadingHolder.showLoading()
        getUserFans()
    }

    override fun initView(rootView: View) {
        type = arguments.getInt("type")
        userList = ArrayList()
        imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        etSearch = rootView.findViewById(R.id.et_user_relationship_search)
        tvRule = rootView.findViewById(R.id.tv_user_relationship_rule)
        refreshLayout = rootView.findViewById(R.id.smart_refresh_user_relationship)
        rvUser = rootView.findViewById(R.id.rv_refresh_user_relationship)
        loadingHolder = Gloading.getDefault().wrap(rvUser)
        etSearch.visibility = View.VISIBLE
        tvRule.visibility = View.VISIBLE
        // The rule text stays visible for every type except 0.
        if (type == 0) tvRule.visibility = View.GONE
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                page++
                getUserFans()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getUserFans()
            }
        })
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//键盘回车事件
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                }
                // The keyword is taken only when search is pressed, so pull-to-refresh and
                // load-more reuse the last submitted keyword rather than unsubmitted text.
                keyWord = etSearch.text.toString()
                page = 0
                loadingHolder.showLoading()
                getUserFans()
                true
            } else false
        }

    }

    private fun getUserFans() {
        val requestPage = page
        val requestKeyWord = keyWord
        HttpHelper.getInstance().getSocialUser(MyApp.uid, keyWord, type, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A reply is stale if page or keyword changed after the request was sent. For
                // example, load-more requests page 2, then a refresh sets page to 0; without this
                // check the late page-2 reply would be appended to the fresh list.
                if (requestPage != page || requestKeyWord != keyWord) return
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                loadingHolder.showLoadSuccess()
                val userFansListData = GsonUtil.GsonToBean(data, GzFsHyListviewData::class.java)
                if (userFansListData != null) {
                    // A missing data list leaves the current rows untouched.
                    val list = userFansListData.getData() ?: return
                    if (page != 0) {
                        val position = userList.size
                        userList.addAll(list)
                        if (userFansAdapter != null) {
                            userFansAdapter!!.notifyItemRangeInserted(position, list.size)
                        }
                    } else {
                        userList.clear()
                        userList.addAll(list)
                        // Page 0 builds a new adapter over the cleared and refilled list instead
                        // of notifying the old one.
                        userFansAdapter = GroupInviteAttentationAdapter(activity, userList)
                        rvUser.adapter = userFansAdapter
                        rvUser.layoutManager = LinearLayoutManager(activity)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (requestPage != page || requestKeyWord != keyWord) return
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // Code 4001 on the first page shows the empty view; any other failure, or 4001 on
                // a later page, keeps the existing rows shown.
                if (code == 4001 && page == 0) {
                    loadingHolder.showEmpty()
                } else {
                    loadingHolder.showLoadSuccess()
                }
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. For example, if page 3 fails, page drops to 2 and the next load-more
                // requests 3.
                if (page > 0) page--
            }
        })
    }

    companion object {
        /**
         * Stores type in the arguments Bundle, which initView reads back.
         */
        fun newInstance(type: Int): GroupInviteAttentionsFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val groupInviteFansFragment = GroupInviteAttentionsFragment()
            groupInviteFansFragment.arguments = bundle
            return groupInviteFansFragment
        }
    }

    fun getChooseId(): List<String> {
        // Returns an empty list until the first page has created an adapter.
        return userFansAdapter?.getChooseId() ?: ArrayList()
    }
}
