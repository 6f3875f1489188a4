/*
 * Shows a paged list of group-info entries awaiting review and lets a reviewer reject parts of one
 * entry or pass a run of entries. getExamineGroupData fetches one page for mPage, mType and the
 * start/end date filter, then either rebuilds the adapter (page 0) or appends to examineList. Each
 * item's click opens showAdminPop, which calls rejectGroup or passGroup with the item's index.
 * rejectGroup patches the item in place, while passGroup and refreshFilter reload from page 0
 * through refreshLayout.autoRefresh.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineGroupInfoBean
import com.ralbedex.shengmo.kt.bean.ExamineGroupInfoItem
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.ExamineGroupInfoAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ExamineGroupInfoFragment : NormalListFragment() {


    /**
     * Nullable until the first successful page-0 load; every page-0 response replaces it with a
     * new adapter.
     */
    var examineAdapter: ExamineGroupInfoAdapter? = null

    /**
     * Read once from the arguments set by newInstance; falls back to an empty string when no
     * argument is present, and is sent to the server unchanged.
     */
    val mType: String by lazy { arguments?.getString("type") ?: "" }

    lateinit var viewEmptyHeader: View

    /**
     * Zero-based page index: 0 means the response replaces the list, any higher value means it is
     * appended.
     */
    var mPage = 0

    val examineList: ArrayList<ExamineGroupInfoItem> by lazy { ArrayList<ExamineGroupInfoItem>() }

    /**
     * Date filter bounds sent with every request; an empty string in both means no date range.
     */
    var start = ""
    var end = ""

    companion object {
        /**
         * The type goes into the arguments bundle so the lazy mType can read it after the fragment
         * is recreated.
         */
        fun newInstance(type: String): ExamineGroupInfoFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = ExamineGroupInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadData() {
        getExamineGroupData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)

        // Resetting to page 0 makes the next response clear examineList and rebuild the adapter.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mPage = 0
                getExamineGroupData()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page is advanced before the request, so the response is treated as an
                // append.
                mPage++
                getExamineGroupData()
            }

        })

        // Loads the initial date filter from preferences; the cast expects the stored values to be
        // strings.
        start = getSpValue("examineDateStrStart", "")
        end = getSpValue("examineDateStrEnd", "")

    }

    /**
     * Shared by refresh, load-more and loadData; its behaviour depends on mPage at the moment the
     * response arrives.
     */
    fun getExamineGroupData() {
        HttpHelper2.getExamineGroupInfoList(mPage, mType, start, end, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both indicators are stopped because the callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val bean = GsonUtil.GsonToBean(response, ExamineGroupInfoBean::class.java)
                val data = bean.data.list
                // Append case: with 20 items already shown and 10 received, items are inserted at
                // positions 20 to 29.
                if (mPage != 0) {
                    val lastSize = examineList.size
                    examineList.addAll(data)
                    examineAdapter?.notifyItemRangeInserted(lastSize, data.size)
                } else {
                    examineList.clear()
                    examineList.addAll(data)

                    // The new adapter wraps the same examineList instance, so later appends to the
                    // list show up through it.
                    examineAdapter = ExamineGroupInfoAdapter(activity, examineList)

                    // With no items, the adapter is wrapped so the empty-state header can be shown
                    // in its place.
                    if (examineList.isEmpty()) {
                        initEmptyHeader()
                        val headerViewAdapter = HeaderViewAdapter(examineAdapter)
                        headerViewAdapter.addHeaderView(viewEmptyHeader)
                        rvSearchResult.adapter = headerViewAdapter
                        // A one-column grid manager is used here because the header adapter is
                        // paired with HeaderViewGridLayoutManager.
                        rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)
                    } else {
                        rvSearchResult.adapter = examineAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    }


                    // The listener is attached only when the adapter is created, so appended pages
                    // reuse it.
                    examineAdapter?.setOnExamineListener(object : ExamineGroupInfoAdapter.OnExamineListener {
                        override fun doExamineClick(index: Int) {
                            showAdminPop(index)
                        }

                        override fun doExaminePlayVoice(index: Int) {

                        }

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

    private fun initEmptyHeader() {
        // Inflated again on each empty page-0 load, so a new header view is never reused from an
        // earlier adapter.
        viewEmptyHeader = View.inflate(activity, R.layout.app_layout_empty_header, null)
    }

    fun showAdminPop(index: Int) {
        val menuItemList = ArrayList<NormalMenuItem>()
        menuItemList.add(NormalMenuItem(0, "删除群头像"))
        menuItemList.add(NormalMenuItem(0, "删除群名称"))
        menuItemList.add(NormalMenuItem(0, "删除群介绍"))
        menuItemList.add(NormalMenuItem(0, "------"))
        menuItemList.add(NormalMenuItem(0, "上方批量通过"))

        val menuPop = NormalMenuPopup(activity, menuItemList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                // Positions 0 to 2 send reject types "1" to "3"; position 3 is the separator entry
                // and has no branch, so it only closes the popup.
                when (position) {
                    0 -> {
                        rejectGroup(index, "1")
                    }
                    1 -> {
                        rejectGroup(index, "2")
                    }
                    2 -> {
                        rejectGroup(index, "3")
                    }
                    4 -> {
                        passGroup(index)
                    }
                }
            }

        })
    }

    fun rejectGroup(index: Int, type: String) {
        // The index is captured when the popup opens, and the list is not reloaded before the
        // request.
        HttpHelper2.rejectGroupEdit(examineList[index].gid, type, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {


                // On success only the local item is patched, with no reload: type "1" clears
                // group_pic, "2" replaces groupname and "3" replaces introduce, as the menu sends them.
                when (type) {
                    "1" -> {
                        examineList[index].group_pic = ""
                        examineAdapter?.notifyItemChanged(index)
                    }
                    "2" -> {
                        examineList[index].groupname = "昵称已删除"
                        examineAdapter?.notifyItemChanged(index)
                    }
                    "3" -> {
                        examineList[index].introduce = "介绍已删除"
                        examineAdapter?.notifyItemChanged(index)
                    }
                }

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

        })
    }

    // Passes every group from the top of the list down to and including index
    fun passGroup(index: Int) {
        val passList = ArrayList<String>()
        // For index 2, the gids of items 0, 1 and 2 are collected; subList is inclusive of index
        // because the end bound is index + 1.
        val subExamineList = examineList.subList(0, index + 1)
        subExamineList.forEach {
            passList.add(it.gid)
        }
        val gids = toPicStr(passList)
        HttpHelper2.passGroupEdit(gids, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {

                msg.showToast()
                // autoRefresh fires the refresh listener, which resets mPage to 0 and reloads the
                // list without the passed groups.
                refreshLayout.autoRefresh()


            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

        })
    }


    /**
     * Type 1 clears the date range, type 2 reloads it from preferences, and any other value keeps
     * the current bounds; all cases then reload from page 0.
     */
    fun refreshFilter(type: Int) {
        if (type == 1) {
            start = ""
            end = ""
        } else if (type == 2) {
            start = getSpValue("examineDateStrStart", "")
            end = getSpValue("examineDateStrEnd", "")
        }

        refreshLayout.autoRefresh()
    }


}
