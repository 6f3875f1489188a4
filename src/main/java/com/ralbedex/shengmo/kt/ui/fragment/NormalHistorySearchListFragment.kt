/*
 * Runs a search screen that shows results in a refreshable list, with a history panel of labels
 * that switches between choosing and deleting keywords. initView binds the views and wraps the
 * result list in a Gloading holder for loading, empty and failed states. It also routes the
 * keyboard search action to searchData and starts the panel in choose mode. Subclasses override
 * searchData, chooseKeyWord and deleteKeyWord, and report each request's outcome through
 * showLoadComplete or showLoadError. Every view field is lateinit, so any member that touches them
 * needs initView to have run first.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.finishLoadMoreWithMoreData
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.view.gloading.Gloading
import com.donkingliang.labels.LabelsView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class NormalHistorySearchListFragment : LazyFragment() {

    lateinit var etSearch: EditText
    lateinit var llSearch: View
    lateinit var rvSearchResult: RecyclerView

    lateinit var llHistory: View
    lateinit var labelView: LabelsView
    lateinit var tvDelete: TextView
    lateinit var tvHide: TextView
    lateinit var imm: InputMethodManager

    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var gLoadHolder: Gloading.Holder

    override fun getContentViewId(): Int {
        return R.layout.app_layout_normal_history_search_list
    }

    override fun initView(rootView: View) {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_normal_list)
        rvSearchResult = rootView.findViewById(R.id.rv_normal_list)
        // Wrapping the list lets gLoadHolder swap it for status views, and both load-report
        // methods below drive it.
        gLoadHolder = Gloading.getDefault().wrap(rvSearchResult)

        etSearch = rootView.findViewById(R.id.et_search)
        llSearch = rootView.findViewById(R.id.ll_search)
        llHistory = rootView.findViewById(R.id.ll_search_history)
        labelView = rootView.findViewById(R.id.label_item_history)
        tvDelete = rootView.findViewById(R.id.tv_item_delete)
        tvHide = rootView.findViewById(R.id.tv_item_hide)

        // The input manager is kept so the search action can hide the keyboard before searching.
        imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        etSearch.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Only the keyboard's search key is consumed here; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                    }
                    val content = etSearch.text.toString()
                    searchData(content)
                    return true
                }
                return false
            }
        })
        etSearch.addTextChangedListenerDsl {
            afterTextChanged {
                if (it != null) {
                    if (it.length == 0) {
                    } else {
                    }
                }
            }
        }
        tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current mode is read back from the button text: while it shows the mode-1
                // text, a tap enters delete mode 2, otherwise it returns to choose mode 1.
                val s: String = tvDelete.text.toString()
                if (s == "删除") {
                    changePanelModel(2)
                } else {
                    changePanelModel(1)
                }
            }
        })
        tvHide.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hideSearchHistory()
            }
        })
        // Starting in mode 1 sets the initial button text and label listener, so the first tap on
        // tvDelete enters delete mode.
        changePanelModel(1)
    }

    open fun searchData(keyword: String) {
        // The base search only hides the history panel, so overrides that call super also get that
        // reset.
        hideSearchHistory()
    }

    open fun showSearchHistory() {
        llHistory.visibility = View.VISIBLE
    }

    open fun hideSearchHistory() {
        llHistory.visibility = View.GONE
        // Hiding also resets to choose mode, so the panel reopens out of delete mode.
        changePanelModel(1)
    }

    fun showLoadComplete(){
        // On success the list is always shown and both refresh and load-more indicators are
        // stopped.
        gLoadHolder.showLoadSuccess()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMoreWithMoreData()
    }

    fun showLoadError(hashMore: Boolean, isFirstPage: Boolean, msg: String?){
        refreshLayout.finishRefresh()
        // For example, hashMore=true with isFirstPage=true shows the failed view plus a toast of
        // msg, and hashMore=false with isFirstPage=true shows the empty view. On any later page
        // the list stays visible.
        if (hashMore) {
            refreshLayout.finishLoadMore()
            msg?.let {msg ->
                showToast(msg)
            }
            if (isFirstPage) {
                gLoadHolder.showLoadFailed()
            } else {
                gLoadHolder.showLoadSuccess()
            }
        } else {
            // When there is no more data, load-more is finished as exhausted and msg is not shown.
            refreshLayout.finishLoadMoreWithNoMoreData()
            if (isFirstPage) {
                gLoadHolder.showEmpty()
            } else {
                gLoadHolder.showLoadSuccess()
            }
        }
    }

    // 1: tapping a label chooses it, 2: tapping a label deletes it
    fun changePanelModel(type: Int) {
        when(type) {
            1 -> {
                tvDelete.text = "删除"
                // Mode 1 uses a white panel background, and mode 2 switches to a gray one to mark
                // delete mode.
                llHistory.setBackgroundResource(R.color.white)
                // Each mode replaces the label click listener, so what a tap does depends on the
                // last changePanelModel call. Type values other than 1 and 2 change nothing.
                labelView.setOnLabelClickListener(object : LabelsView.OnLabelClickListener {
                    override fun onLabelClick(label: TextView?, data: Any?, position: Int) {
                        val keyWord = data.toString()
                        chooseKeyWord(keyWord)
                    }
                })
            }
            2 -> {
                tvDelete.text = "完成"
                llHistory.setBackgroundResource(R.color.line_gray)
                labelView.setOnLabelClickListener(object : LabelsView.OnLabelClickListener {
                    override fun onLabelClick(label: TextView?, data: Any?, position: Int) {
                        val keyWord = data.toString()
                        deleteKeyWord(keyWord)
                    }
                })
            }
        }
    }

    /**
     * Both hooks are empty here, and subclasses supply what choosing or deleting a history keyword
     * does.
     */
    open fun chooseKeyWord(keyword: String) {}

    open fun deleteKeyWord(keyword: String) {}

}
