/*
 * Shows a searchable, paged list of high-end users fetched from the server, with pull-to-refresh,
 * load-more and a keyword search box. Refresh, search, the first load and every resume set page to
 * 0 and call getData, while load-more increments page first. The request callback either replaces
 * the shared mList and rebuilds the adapter (page 0) or appends to mList (later pages). The
 * Gloading holder wrapped around the RecyclerView switches between loading, empty and content
 * states, and a failed load-more rolls page back so the same page is requested again.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.HighBeanModel
import com.ralbedex.shengmo.bean.HighUserBean
import com.ralbedex.shengmo.kt.adapter.HomeHighUserFollowAdapter
import com.ralbedex.shengmo.kt.ui.activity.HighEndUserActivity
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HighFansFragment : LazyFragment(){
    private var keyWords = ""
    /**
     * Zero-based page index, sent as a string; 0 means replace the list, anything higher means
     * append.
     */
    private var page: Int = 0
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var editText: EditText
    lateinit var llEtContent: LinearLayout
    lateinit var recycleview: RecyclerView
    lateinit var gLoadHolder: Gloading.Holder
    /**
     * Backing list handed to the adapter; it is changed in place so the adapter sees appended
     * rows.
     */
    lateinit var mList: ArrayList<HighUserBean>
    private var homeHighUserAdapter: HomeHighUserFollowAdapter? = null

    override fun initView(rootView: View) {
        mList = ArrayList()
        refreshLayout = rootView.findViewById(R.id.smartRefresh)
        recycleview = rootView.findViewById(R.id.recycleview)
        // Wrapping the RecyclerView lets the holder swap it for loading and empty views.
        gLoadHolder = Gloading.getDefault().wrap(recycleview)
        llEtContent = rootView.findViewById(R.id.ll_etContent)
        editText = rootView.findViewById(R.id.mGroupSearchKeyWord_et_sou)
        llEtContent.visibility = View.VISIBLE
        refreshLayout.setNoMoreData(false)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Incremented before the request; onFail decrements it again if this page fails.
                page++
                getData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getData()
            }
        })
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                // Only the search action runs a query, and keyWords is kept for later refresh and
                // load-more calls; returning false leaves other actions to default handling.
                return if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = editText.text.toString()
                    page = 0
                    getData()
                    true
                } else {
                    false
                }
            }
        })
    }


    override fun loadData() {
        gLoadHolder.showLoading()
        page = 0
        getData()
    }

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_home_high
    }

    companion object {
        var fragment: HighFansFragment? = null

        fun newInstance(): HighFansFragment {
            // Each call creates a new instance, which is held in the companion and returned.
            fragment = HighFansFragment()
            return fragment as HighFansFragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads page 0, so any later pages already loaded are dropped.
        loadData()
    }

    fun getData() {
        HttpHelper.getInstance().highFansList(page.toString(), keyWords,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val highBeanModel: HighBeanModel? = GsonUtil.GsonToBean(data, HighBeanModel::class.java)
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                if (null != highBeanModel && null != highBeanModel.data) {
                    val list: List<HighUserBean>? = highBeanModel.data
                    // For later pages, new rows go after the current size: with 20 rows and 10 new
                    // ones, notifyItemRangeInserted(20, 10).
                    if (page != 0) {
                        val positionStart = mList.size
                        mList.addAll(list!!)
                        homeHighUserAdapter?.notifyItemRangeInserted(positionStart, list.size)
                    } else {
                        // An empty first page shows the empty state, but the list is still cleared
                        // below.
                        if (page == 0 && null != list && list.size == 0) {
                            gLoadHolder.showEmpty()
                        } else {
                            gLoadHolder.showLoadSuccess()
                        }
                        mList.clear()
                        mList.addAll(list!!)
                        // Each page 0 result gets a new adapter and layout manager.
                        homeHighUserAdapter = HomeHighUserFollowAdapter(recycleview.context, mList)
                        recycleview.adapter = homeHighUserAdapter
                        recycleview.layoutManager = LinearLayoutManager(activity)
                        homeHighUserAdapter?.setOnSimpleItemListener(object :OnSimpleItemListener{
                            override fun onItemListener(position: Int) {
                                // The row is read from mList at click time, so the position
                                // matches its current contents.
                                val matchBean = mList[position]
                                startActivity(Intent(recycleview.context, HighEndUserActivity::class.java).putExtra("uid", matchBean.top_id))
                            }
                        })

                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // Code 4001 on the first page shows the empty view; any other failure shows the
                // content state with whatever rows are already loaded.
                if (code == 4001 && page == 0) {
                    gLoadHolder.showEmpty()
                } else {
                    gLoadHolder.showLoadSuccess()
                }
                // Undoes the load-more increment: a failure on page 3 sets it to 2, so the next
                // load-more asks for page 3 again.
                if (page > 0) page--
            }

        })
    }
}
