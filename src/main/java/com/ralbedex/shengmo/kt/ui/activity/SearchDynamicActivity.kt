/*
 * Runs a search screen for dynamic posts, optionally scoped to the uid passed through start,
 * showing paged results in a pull-to-refresh list, a total count and a tappable search history. A
 * keyboard search saves the keyword, then triggers the refresh layout, whose onRefresh resets page
 * to 0 and calls searchDynamic, while onLoadMore advances page and calls it again. Every
 * searchDynamic call also requests the total count through getSearchCount. The history is one
 * comma-joined string in shared preferences under "searchDynamicHistory", mirrored in historyList,
 * which showSearchHistory, saveHistory and clearSearchHistory all share with the history adapter.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.SearchDynamicRecyclerAdapter
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.kt.adapter.SearchUserHistoryAdapter
import com.ralbedex.shengmo.kt.bean.SearchDynamicNumBean
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.LinkedList

class SearchDynamicActivity : BaseActivity() {

    var dynamicAdapter: SearchDynamicRecyclerAdapter? = null

    /**
     * Zero-based page index: onRefresh sets it to 0, onLoadMore adds 1 before requesting, and a
     * failed load-more rolls it back in onFail.
     */
    var page = 0
    /**
     * Generation of the current search, raised only when a page-0 request starts; callbacks
     * compare their captured value so replies from an older query are dropped, e.g. search "a"
     * runs as generation 1, then "b" as 2, and a late reply for "a" carrying 1 is ignored.
     */
    private var searchGen = 0
    var historyAdapter: SearchUserHistoryAdapter? = null

    lateinit var imm: InputMethodManager

    private lateinit var tvTitle: TextView
    private lateinit var ivTitleBack: ImageView
    private lateinit var ivTitleRight: ImageView
    private lateinit var tvTitleRight: TextView

    private lateinit var etSearchUser: EditText
    val llSearchHistory: LinearLayout by lazy { findViewById(R.id.ll_search_history) }
    val rvSearchHistory: RecyclerView by lazy { findViewById(R.id.rv_search_history) }
    val ivClearHistory: ImageView by lazy { findViewById(R.id.iv_clear_history) }
    val tvNum by lazy { findViewById<TextView>(R.id.tv_num) }
    private lateinit var refreshSearchUser: SmartRefreshLayout
    private lateinit var rvSearchUser: RecyclerView

    lateinit var gLoadingHolder: Gloading.Holder

    /**
     * Filled from the "uid" extra; start puts an empty string when no uid is given.
     */
    var mUid = ""
    var linearManager: LinearLayoutManager? = null
    val dynamicList: ArrayList<DynamicListData.DataBean> by lazy { ArrayList<DynamicListData.DataBean>() }
    /**
     * Newest keyword first, at most 10 entries after saveHistory; the history adapter holds this
     * same list, so in-place changes only need a notify.
     */
    val historyList: LinkedList<String> by lazy { LinkedList<String>() }

    companion object {
        fun start(context: Context, uid: String = "") {
            val intent = Intent(context, SearchDynamicActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_search_dynamic)


        tvTitle = findViewById(R.id.tv_normal_title_title)
        ivTitleBack = findViewById(R.id.iv_normal_title_back)
        ivTitleRight = findViewById(R.id.iv_normal_title_more)
        tvTitleRight = findViewById(R.id.tv_normal_title_more)


        etSearchUser = findViewById(R.id.et_search_user)
        refreshSearchUser = findViewById(R.id.smart_refresh_search_user)
        rvSearchUser = findViewById(R.id.rv_search_user)

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        initTitleBar()
        initListener()

        mUid = intent.getStringExtra("uid")

        // Wraps the result list so Gloading can show its success or empty state in place of the
        // list.
        gLoadingHolder = Gloading.getDefault().wrap(rvSearchUser)

        // The history panel is built at launch only when saved history exists; otherwise
        // saveHistory builds it after the first search.
        if("searchDynamicHistory".getSpValue("").isNotEmpty()){
            showSearchHistory()
        }
    }

    /**
     * 标题栏
     */
    private fun initTitleBar() {
        StatusBarUtil.showLightStatusBar(this)
        tvTitle.setText("搜索动态")
        ivTitleBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        ivTitleRight.setVisibility(View.GONE)
        tvTitleRight.setVisibility(View.VISIBLE)
        tvTitleRight.setText(" ")
        tvTitleRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
            }
        })
    }


    fun initListener() {

        //下拉刷新
        refreshSearchUser.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts from the first page, which also starts a new search
                // generation in searchDynamic.
                page = 0
                searchDynamic()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; onFail restores it if the load fails
                // for a reason other than 4001.
                page += 1
                searchDynamic()
            }
        })

        //搜索输入框清除时展示搜索历史布局
        etSearchUser.addTextChangedListenerDsl {
            afterTextChanged {
                // Only shows the history panel when the box is emptied; hiding it is left to
                // searchDynamic.
                if (etSearchUser.text.isNullOrEmpty()) {
                    llSearchHistory.visibility = View.VISIBLE
                }
            }
        }

        //键盘搜索事件
        etSearchUser.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                    }
                    // An empty box is neither saved to history nor searched.
                    if (etSearchUser.text.isNotEmpty()) {
                        saveHistory(etSearchUser.text.toString())
                        // Goes through the refresh layout so its refresh indicator runs and
                        // onRefresh resets page to 0 before searching.
                        refreshSearchUser.autoRefresh()
                    }

                    return true
                }

                return false
            }
        })

        //清除搜索历史
        ivClearHistory.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                clearSearchHistory()
            }
        })
    }

    /**
     * 搜索动态
     */
    fun searchDynamic() {

        llSearchHistory.visibility = View.GONE
        // The page is captured because page can change through another load-more before this reply
        // arrives.
        val requestPage = page
        if (requestPage == 0) searchGen++
        val requestGen = searchGen
        HttpHelper.getInstance()
            .searchDynamic(
                mUid,
                etSearchUser.text.toString(),
                requestPage,
                object : HttpCodeMsgListener {
                    override fun onSuccess(result: String?, msg: String?) {
                        // Stale reply from a superseded search: it is dropped without touching the
                        // refresh state or the list.
                        if (requestGen != searchGen) return
                        refreshSearchUser.finishRefresh();
                        refreshSearchUser.finishLoadMore();
                        gLoadingHolder.showLoadSuccess()
                        val dynamicData = GsonUtil.GsonToBean(result, DynamicListData::class.java)
                        if (dynamicData != null) {
                            val list = dynamicData.data
                            if (list != null) {
                                // Load-more appends and notifies only the new range, e.g. 20 shown
                                // plus 10 received gives notifyItemRangeInserted(20, 10).
                                if (requestPage != 0) {
                                    val positionStart = dynamicList.size
                                    dynamicList.addAll(list)
                                    dynamicAdapter?.notifyItemRangeInserted(positionStart, list.size)
                                } else {
                                    // A first page replaces the data and builds a new adapter and
                                    // layout manager, passing the response's retcode to the
                                    // adapter.
                                    dynamicList.clear()
                                    dynamicList.addAll(list)

                                    dynamicAdapter = SearchDynamicRecyclerAdapter(
                                        this@SearchDynamicActivity,
                                        dynamicList,
                                        dynamicData.retcode,
                                        "1"
                                    )
                                    linearManager = LinearLayoutManager(this@SearchDynamicActivity)
                                    rvSearchUser.apply {
                                        adapter = dynamicAdapter
                                        layoutManager = linearManager
                                    }
                                }
                            }
                        }
                    }

                    override fun onFail(errorCode: Int, msg: String?) {
                        if (requestGen != searchGen) return
                        refreshSearchUser.finishRefresh();
                        refreshSearchUser.finishLoadMore();
                        // Code 4001 means no more data; for any other error on a later page, page
                        // goes back one so the next load-more asks for the same page again, e.g.
                        // page 3 failing with 500 resets page to 2.
                        if (4001 != errorCode && requestPage > 0) {
                            page = requestPage - 1
                        }
                        if (4001 == errorCode) {
                            refreshSearchUser.finishLoadMoreWithNoMoreData()
                            // The empty view is shown only when the first page has no data; a 4001
                            // on a later page just stops load-more.
                            if (requestPage == 0)
                                gLoadingHolder.showEmpty()
                        }
                    }
                }
            )

        // Fired on every call, load-more included, and its reply has no generation check.
        getSearchCount()
    }

    //获取搜索动态条数
    private fun getSearchCount() {
        HttpHelper.getInstance()
            .getSearchCount(
                etSearchUser.text.toString(),
                object : HttpCodeMsgListener {
                    override fun onSuccess(result: String?, msg: String?) {
                        // Shows the total from the count response as "共有N条动态"; a failure shows the
                        // server message as a toast.
                        val userBean = GsonUtil.GsonToBean(result, SearchDynamicNumBean::class.java)
                        tvNum.visibility = View.VISIBLE
                        tvNum.text = "共有" + userBean.data.total + "条动态"
                    }

                    override fun onFail(errorCode: Int, msg: String?) {
                        msg?.showToast()
                    }
                }
            )
    }

    /**
     * 展示搜索历史
     */
    private fun showSearchHistory(){
        llSearchHistory.visibility = View.VISIBLE
        val spValue = "searchDynamicHistory".getSpValue("")
        historyList.clear()
        // The stored string is split back into entries, e.g. "b,a" gives [b, a].
        historyList.addAll(spValue.split(","))
        historyAdapter = SearchUserHistoryAdapter(this, historyList)
        rvSearchHistory.apply {
            adapter = historyAdapter
            layoutManager = GridLayoutManager(this@SearchDynamicActivity,2)
        }
        historyAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener{
            override fun onItemListener(position: Int) {
                // Setting the text keeps the history panel open until searchDynamic hides it; the
                // tapped keyword is searched directly from page 0 and is not saved to history
                // again.
                etSearchUser.setText(historyList.get(position))
                page = 0
                searchDynamic()
            }
        })
    }

    /**
     * 保存搜索历史,只保留10条
     */
    fun saveHistory(content: String) {
        val spValue = "searchDynamicHistory".getSpValue("")


        var keywords = content

        if (spValue.isNotEmpty()) {
            // The new keyword is put in front of the stored history with no duplicate removal,
            // e.g. "b" with "a,b" gives "b,a,b".
            keywords = "$content,$spValue"
        }

        // Both branches rebuild historyList from the combined string; a string without commas
        // becomes a single entry.
        if (keywords.contains(",")) {
            historyList.clear()
            historyList.addAll(keywords.split(","))
        } else {
            historyList.clear()
            historyList.add(keywords)
        }

        // Entries are dropped from the tail, the oldest end, until 10 remain.
        while (historyList.size>10){
            historyList.removeLast()
        }

        // The entries are joined with a trailing comma, which the substring below removes before
        // saving.
        val sb = StringBuffer()
        historyList.forEach {
            sb.append(it).append(",")
        }

        if(sb.isNotEmpty()){
            val newHistory = sb.substring(0,sb.length-1)
            "searchDynamicHistory".saveSpValue(newHistory)
            // historyList was changed in place, so an existing adapter only needs a notify;
            // otherwise the panel is built now from the saved value.
            if(null!=historyAdapter){
                historyAdapter?.notifyDataSetChanged()
            }else{
                showSearchHistory()
            }
        }
    }

    /**
     * 清空历史记录
     */
    private fun clearSearchHistory(){
        "searchDynamicHistory".saveSpValue("")
        // The stored value and the shared list are emptied together; the panel stays visible with
        // no items, and the adapter is null if the panel was never built.
        historyList.clear()
        historyAdapter?.notifyDataSetChanged()
    }
}
