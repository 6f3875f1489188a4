/*
 * Shows a paged, searchable list of users from the server inside a pull-to-refresh list. Refresh,
 * load-more, the keyboard search action and loadData (run from onResume) each set page and then
 * call getData. getData sends page and keyWords to the server. On success, page 0 replaces mList
 * and rebuilds the adapter, while later pages append to mList. On failure, a load-more page number
 * is rolled back, so page, keyWords and mList stay shared across all these callbacks.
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

class HighFriendFragment : LazyFragment(){
    override fun getContentViewId(): Int {
      return R.layout.app_fragment_home_high
    }
    /**
     * Changes only when the search action fires, so refresh and load-more reuse the last searched
     * term.
     */
    private var keyWords:String = ""
  lateinit   var refreshLayout:SmartRefreshLayout;//刷新组件
    /**
     * Zero-based; 0 means the response replaces the list, and any higher value appends to it.
     */
    private var page = 0
   lateinit var recycleview:RecyclerView
    /**
     * The same list instance is handed to the adapter, so appending here and then notifying a
     * range updates the view.
     */
    lateinit var mList:ArrayList<HighUserBean>
   lateinit var gLoadHolder:Gloading.Holder
    var homeHighUserAdapter:HomeHighUserFollowAdapter?=null
    lateinit var llEtContent:LinearLayout
    lateinit var editText:EditText
    override fun initView(rootView: View) {
        mList = arrayListOf()
        refreshLayout = rootView.findViewById(R.id.smartRefresh)
        recycleview= rootView.findViewById(R.id.recycleview)
        // Wrapping the list lets the loading, empty and success states be shown over it.
        gLoadHolder = Gloading.getDefault().wrap(recycleview)
        llEtContent= rootView.findViewById(R.id.ll_etContent)
        editText= rootView.findViewById(R.id.mGroupSearchKeyWord_et_sou)
        llEtContent.visibility=View.VISIBLE
        // Starts with the footer allowing more data, so load-more can request later pages.
        refreshLayout.setNoMoreData(false)
        refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Incremented before the request; onFail undoes this, so the next load-more asks
                // for the same page again.
                page++
                getData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page=0
                getData()
            }
        })
        editText.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning false for other actions leaves them to the default editor handling.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    keyWords = editText.getText().toString()
                    // A new search starts again from the first page so its results replace the old
                    // list.
                    page = 0
                    getData()
                    return true
                }
                return false
            }

        })

    }

    override fun loadData() {
        gLoadHolder.showLoading()
            // onResume calls this, so returning to the fragment reloads page 0 with the current
            // keyWords.
            page = 0
            getData()
    }

    fun getData(){
        HttpHelper.getInstance().highFriendList(page.toString(),keyWords,object :HttpCodeMsgListener {
            override fun onSuccess(result: String?, msg: String?) {
                var highBeanModel =GsonUtil.GsonToBean(result,HighBeanModel::class.java)
                // Both are finished whichever gesture started the request, so any active indicator
                // stops.
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                if (highBeanModel!==null){
                    var data= highBeanModel.data
                    if (data!=null){
                        if (page==0){
                            if(highBeanModel.data !=null && page==0&& highBeanModel.data.size==0){ //第一页没有数据
                                gLoadHolder.showEmpty()
                            }else{
                                gLoadHolder.showLoadSuccess()
                            }
                            mList.clear()
                            mList.addAll(data)
                            // Each first-page load builds a new adapter and layout manager; the
                            // click listener reads mList at click time.
                            homeHighUserAdapter = HomeHighUserFollowAdapter(recycleview.context,mList)
                            recycleview.adapter = homeHighUserAdapter
                            recycleview.layoutManager = LinearLayoutManager(activity)
                            homeHighUserAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                                override fun onItemListener(position: Int) {
                                    startActivity(Intent(recycleview.context, HighEndUserActivity::class.java).putExtra("uid",mList.get(position).top_id))
                                }
                            })
                        }else{
                            // For example, with 20 items and 10 new ones, rows 20 to 29 are
                            // reported as inserted.
                            val oldmMSize: Int = mList.size
                            mList.addAll(data)
                            homeHighUserAdapter?.notifyItemRangeInserted(oldmMSize, data.size)
                        }
                    }

                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // Only code 4001 on the first page shows the empty view; any other failure shows
                // the list as it stands.
                if(code == 4001&&page==0){
                    gLoadHolder.showEmpty()
                }else{
                    gLoadHolder.showLoadSuccess()
                }
                // Rolls back the load-more increment and never lets page go below 0.
                if (page > 0) page--
            }

        })
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    companion object {
        /**
         * Set by newInstance to the most recently created fragment.
         */
        var fragment: HighFriendFragment? = null
        /**
         * Returns a new instance on every call and keeps the latest one in the companion.
         */
        fun newInstance():HighFriendFragment{
            fragment = HighFriendFragment()
            return fragment as HighFriendFragment
        }
    }
}
