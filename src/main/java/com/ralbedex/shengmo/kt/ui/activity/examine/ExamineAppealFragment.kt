/*
 * Shows a paged, pull-to-refresh list of appeals of one type and lets the reviewer reject or
 * approve each entry. Refresh resets mPage to 0 and load-more increments it, and both then call
 * getAppealList. On page 0 the response replaces examineList and rebuilds the adapter, header and
 * layout manager; on later pages it is appended. Tapping an entry opens a three-row menu, and its
 * first or third row sends handleAppeal with status 2 or 1.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.os.Bundle
import android.view.View

import com.ralbedex.shengmo.kt.bean.ExamineAppealItem
import com.ralbedex.shengmo.kt.bean.ExamineAppealBean
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.ExamineAppealAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class ExamineAppealFragment: NormalListFragment() {
    /**
     * Read once on first access; it falls back to 1 only when no arguments bundle is set, while a
     * bundle without the key yields 0.
     */
    val mType by lazy {
        arguments?.getInt("type") ?: 1
    }
    /**
     * Zero-based page index; 0 makes the next response replace the list instead of appending to
     * it.
     */
    var mPage = 0
    val examineList by lazy { arrayListOf<ExamineAppealItem>() }

    /**
     * Null until the first page-0 response arrives, so a load-more result before then changes
     * examineList without notifying any adapter.
     */
    var examineAdapter:ExamineAppealAdapter?=null

    override fun loadData() { getAppealList() }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getAppealList()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage ++
            getAppealList()
        }
    }

    fun getAppealList() {
        HttpHelper2.getExamineAppealList(mType, mPage, object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both finish calls run whichever gesture started the request, so the active
                // indicator always stops.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val data = GsonUtil.GsonToBean(response, ExamineAppealBean::class.java).data
                // Later pages append and report only the new range: with 20 rows shown and 10
                // arriving, rows 20 to 29 are announced as inserted.
                if (mPage != 0) {
                    val size = examineList.size
                    examineList.addAll(data.list)
                    examineAdapter?.notifyItemRangeInserted(size, data.list.size)
                }else {
                    // Every page-0 response builds a fresh adapter and header wrapper and
                    // reattaches the click listener to the new adapter.
                    examineList.clear()
                    examineList.addAll(data.list)
                    examineAdapter = ExamineAppealAdapter(activity, examineList)
                    val headerViewAdapter = HeaderViewAdapter(examineAdapter)
                    initNormalHeaderView()
                    headerViewAdapter.addHeaderView(mHeaderView)
                    // The empty view is toggled only here, so appended pages never change it.
                    llEmpty.showWith(examineList.isEmpty())
                    rvSearchResult.adapter = headerViewAdapter
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)
                    examineAdapter?.setOnExamineListener(object :ExamineAppealAdapter.OnExamineListener{
                        override fun doExamineClick(index: Int) { showAdminPop(index) }
                        // Voice playback taps do nothing on this screen.
                        override fun doExaminePlayVoice(index: Int) { }
                    })
                }
            }
            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (mPage > 0) mPage--
            }
        })
    }

    fun showAdminPop(index: Int) {
        val list = arrayListOf<NormalMenuItem>()
        list.add(NormalMenuItem(0, "拒绝"))
        // This middle row acts as a separator, and choosing it (position 1) triggers no action.
        list.add(NormalMenuItem(0, "------"))
        list.add(NormalMenuItem(0, "已处理"))
        val menuPop = NormalMenuPopup(activity, list)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                if (position == 0) { handleAppeal(index, 2) }
                else if (position == 2) { handleAppeal(index, 1) }
            }
        })
    }

    fun handleAppeal(index: Int, status: Int) {
        // The index is used against examineList, so it must point at the same row the adapter
        // displayed.
        HttpHelper2.handleAppeal(examineList[index].id, "$status", object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // Success marks the row "1" and redraws it, while failure below marks it "2"; the
                // status that was sent is not used here.
                examineList[index].status = "1"
                examineAdapter?.notifyItemChanged(index)
            }
            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                examineList[index].status = "2"
                examineAdapter?.notifyItemChanged(index)
            }
        })
    }

    companion object {
        /**
         * Stores type in the arguments bundle, where mType reads it lazily and passes it as the
         * list request's type.
         */
        fun newInstance(type: Int): ExamineAppealFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = ExamineAppealFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
