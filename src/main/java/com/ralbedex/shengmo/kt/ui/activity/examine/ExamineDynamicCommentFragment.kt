/*
 * Shows a paged list of comments waiting for examination and lets the examiner delete one or
 * approve a block of them. Pull-to-refresh sets page to 0 and load-more increments it, then both
 * call getExamineData, whose success callback either replaces the list (page 0) or appends to it.
 * A failed request undoes the page increment. Row actions open a menu; delete edits the row in
 * place, while pass triggers a full refresh.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.bean.UserJoinCommentData
import com.ralbedex.shengmo.kt.bean.UserJoinCommentItem
import com.ralbedex.shengmo.kt.ui.adapter.UserCommentAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import android.support.v7.widget.LinearLayoutManager

class ExamineDynamicCommentFragment : NormalListFragment() {


    /**
     * Zero-based page index sent with each request; 0 means the list is replaced rather than
     * appended to.
     */
    var page = 0
    /**
     * This same instance is handed to the adapter, so every change here must be followed by a
     * notify call on commentAdapter.
     */
    private val commentList: ArrayList<UserJoinCommentItem> by lazy {
        arrayListOf<UserJoinCommentItem>()
    }
    var commentAdapter: UserCommentAdapter? = null
    /**
     * Uses whatever value page currently holds, 0 on first load.
     */
    override fun loadData() {
        getExamineData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getExamineData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Example: page 2 becomes 3 for this request; if it fails, doFailCallback sets it back
            // to 2.
            page += 1
            getExamineData()
        }
    }

    fun getExamineData() {
        HttpHelper.getInstance().getExamineCommentList(page, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both indicators are stopped on every response, because either gesture may have
                // started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val data = GsonUtil.GsonToBean(response, UserJoinCommentData::class.java)
                data.data

                // Append path: with 10 rows shown and 5 received, this notifies an insert of 5
                // rows starting at position 10.
                if (page != 0) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    val size = commentList.size
                    commentList.addAll(data.data.list)
                    commentAdapter?.notifyItemRangeInserted(size, data.data.list.size)
                } else {
                    commentList.clear()
                    commentList.addAll(data.data.list)
                    // A new adapter is built for each first-page load, so both listeners below
                    // must be attached again each time.
                    commentAdapter = UserCommentAdapter(activity!!, commentList, true)
                    rvSearchResult.adapter = commentAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(rvSearchResult.context)
                    commentAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            // position indexes commentList directly and opens the detail screen
                            // for that row's did.
                            NewDynamicDetailActivity.start(activity, commentList[position].did)
                        }
                    })

                    commentAdapter?.setOnExamineListener(object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            showExaminePop(position)
                        }
                    })
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Page 0 is never decremented, so page stays at 0 or above.
                if (page != 0) {
                    page -= 1
                }
                msg.showToast()
            }
        })
    }

    fun showExaminePop(index: Int) {
        // The choice below is made by matching these labels with contains, so renaming a label
        // means changing those checks too.
        val list = arrayListOf<NormalMenuItem>(NormalMenuItem(0, "删除评论"),
                NormalMenuItem(0, "上方批量通过"))

        val popup = NormalMenuPopup(activity!!, list)
        popup.showPopupWindow()

        popup.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                popup.dismiss()
                if (list[position].content.contains("删除评论")) {
                    // Delete waits for confirmation in a tip popup; pass runs at once.
                    activity?.showSimpleTipPopup("是否删除该条评论？"){
                        deleteComment(index)
                    }
                } else if (list[position].content.contains("通过")) {
                    passComment(index)
                }
            }
        })
    }

    fun deleteComment(index: Int) {
        // The request names the row by both its did and its cmid.
        HttpHelper.getInstance().deleteComment(commentList[index].did, commentList[index].cmid, object : HttpListener {
            override fun onSuccess(data: String?) {
                // The row stays in the list with replaced text, so the positions of other rows do
                // not shift and only this row is redrawn.
                commentList[index].apply {
                    ccontent = "[内容已被删除]" }
                commentAdapter?.notifyItemChanged(index)
            }

            override fun onFail(msg: String?) {
                msg?.showToast()
            }
        })
    }

    // Approves every comment from the top of the list down to and including index
    fun passComment(index: Int) {
        // Example: index 2 takes the cmids of rows 0, 1 and 2 and joins them with toPicStr.
        val cmids = commentList.map { it.cmid }.subList(0, index + 1).toPicStr()
        HttpHelper.getInstance().batchPassComment(cmids, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // autoRefresh fires the refresh listener, which resets page to 0 and reloads the
                // list from the first page.
                refreshLayout.autoRefresh()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }
}
