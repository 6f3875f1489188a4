/*
 * Shows a detail screen's list: a header holding the first-level comments, with their own sort,
 * paging and empty state, sits above a paged list of exposure dynamics in the fragment's main
 * recycler. The first loadData call fetches both lists; later load-more calls page only the
 * dynamics, while further comment pages come from the header's "more comments" button. Each list
 * has a page counter, where page 0 replaces the list and rebuilds its adapter, and any other page
 * appends. The header is attached only when the first dynamics page succeeds, so the comment area
 * is invisible until then. The chosen sort order is saved in preferences under
 * "comment_sort_type".
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.CommentLevelOneAdapter
import com.ralbedex.shengmo.adapter.DynamicRecyclerAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.CommentData
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.kt.bean.NewDynamicCommentBean
import com.ralbedex.shengmo.kt.bean.PassRewardBean
import com.ralbedex.shengmo.kt.ui.activity.superexposure.SuperExposureActivity
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showShortToast
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.toastResource
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.OperateCommentPopup
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

/**
 * 说明：新版动态详情列表-评论列表（一级全部评论）
 */
class NewDynamicCommentFragment : NormalListFragment() {
    /**
     * Page counters are raised before a request and lowered again in onFail, so a failed load-more
     * does not skip a page.
     */
    var dynamicPage = 0
    var commentPage = 0
    /**
     * Stays null until the first dynamics page succeeds; loadData uses this to tell a first load
     * from a load-more.
     */
    var dynamicAdapter: DynamicRecyclerAdapter? = null

    var commentAdapter: CommentLevelOneAdapter? = null
    /**
     * Every lazy view below reads this on first access, so touching any of them before
     * initHeaderView runs throws UninitializedPropertyAccessException.
     */
    lateinit var headerView: View
    private val tvSort: TextView by lazy { headerView.findViewById(R.id.tv_comment_sort) }
    private val tvAllPass: TextView by lazy { headerView.findViewById(R.id.tv_all_pass) }
    internal val llComment: View by lazy { headerView.findViewById(R.id.ll_comment) }
    internal val flEmpty: View by lazy { headerView.findViewById(R.id.fl_empty) }
    private val llEmptyExposure: View by lazy { headerView.findViewById(R.id.ll_empty_exposure) }
    internal val tvMoreComment: TextView by lazy { headerView.findViewById(R.id.tv_more_comment) }

    internal val rvComment: RecyclerView by lazy { headerView.findViewById(R.id.rv_comment) }
    private val tvMoreDynamic: View by lazy { headerView.findViewById(R.id.tv_more_dynamic) }
    /**
     * Backs CommentLevelOneAdapter, so adapter positions from the click callbacks index straight
     * into this list.
     */
    val commentList: ArrayList<CommentData.DataBean> by lazy { arrayListOf() }

    val dynamicList: ArrayList<DynamicListData.DataBean> by lazy { arrayListOf() }

    /**
     * Set by the host to receive reward tips from single-comment payouts and from the pay-all
     * action.
     */
    var commentExtCallback: CommentExtCallback? = null

    /**
     * Any value other than 1 is shown as hot sort and toggles back to 1.
     */
    var sortType = 0 //排序 1时间排序 2热度排序
    var mAuthorId: String = "" //动态作者id
    var mDid: String = "" //动态ID

    /**
     * mDid must be read before any request; it comes from the "id" argument written by
     * newInstance. Pull-to-refresh is disabled, so only load-more reaches loadData.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        mDid = arguments.getString("id", "")
        initHeaderView()
        initCommentSort()
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener { loadData() }
    }

    /**
     * The header is inflated with no parent because HeaderViewAdapter attaches it later as the
     * list header.
     */
    fun initHeaderView() {
        headerView = LayoutInflater.from(context)
            .inflate(R.layout.app_header_dynamic_detail_comment, null)
        tvSort.setOnClickListener {
            changeCommentSort()
        }
        tvMoreComment.clickDelay {
            toastResource(R.string.load_more_comment)
            // The page is raised first; getCommentList appends on any nonzero page, and onFail
            // lowers it again if the request fails.
            commentPage++
            getCommentList()
        }
        tvAllPass.clickDelay {
            showAllPassTipPop()
        }
        tvMoreDynamic.setOnClickListener {
            SuperExposureActivity.start(activity)
        }
    }

    private fun initCommentSort() {
        // Falls back to 1 (time sort) when nothing has been saved yet.
        sortType = getSpValue("comment_sort_type", 1)
        refreshCommentSort()
    }

    private fun refreshCommentSort() {
        if (sortType == 1) {
            tvSort.text = getResourceString(R.string.time_sort)
        } else {
            tvSort.text = getResourceString(R.string.hot_sort)
        }
    }

    /**
     * Flips 1 to 2 and anything else to 1, saves it, and reloads from page 0 so the new order
     * replaces the list rather than being appended to it.
     */
    fun changeCommentSort() {
        sortType = if (sortType == 1) 2 else 1
        saveSpValue("comment_sort_type", sortType)
        refreshCommentSort()
        commentPage = 0
        getCommentList()
    }

    /**
     * If the first dynamics request failed, dynamicAdapter is still null, so the next load-more
     * fetches comments from the current commentPage again as well as the dynamics.
     */
    public override fun loadData() {
        if (dynamicAdapter == null) {
            getCommentList()
            getDynamicList()
        } else {
            dynamicPage++
            getDynamicList()
        }
    }

    fun setAuthorId(id: String) {
        mAuthorId = id
    }

    /**
     * Results are parsed as NewDynamicCommentBean; page 0 rebuilds the comment adapter and all its
     * listeners, and later pages only append.
     */
    fun getCommentList() {
        HttpHelper.getInstance().getNewDynamicCommentList(
            mDid, commentPage, sortType,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val bean = GsonUtil.GsonToBean(data, NewDynamicCommentBean::class.java).data
                    // The "more" button stays visible while pages remain, for example with
                    // current_page 1 and last_page 3; it hides once they are equal.
                    tvMoreComment.showWith(bean.current_page != bean.last_page)
                    val listComment = bean.list
                    // Appending notifies only the new range; with 20 comments held and 10
                    // arriving, positions 20 to 29 are inserted.
                    if (commentPage != 0) {
                        val start = commentList.size
                        commentList.addAll(listComment)
                        commentAdapter?.notifyItemRangeInserted(start, listComment.size)
                    } else {
                        // Page 0 switches between the comment block and the empty view, then
                        // replaces the list contents and binds a fresh adapter.
                        llComment.showWith(listComment.isNotEmpty())
                        flEmpty.showWith(listComment.isEmpty())
                        commentList.clear()
                        commentList.addAll(listComment)
                        commentAdapter = CommentLevelOneAdapter(activity, commentList, mDid, 1)
                        rvComment.adapter = commentAdapter
                        rvComment.layoutManager = LinearLayoutManager(activity)
                        commentAdapter?.setOnCommentExtListener(object :
                            CommentLevelOneAdapter.OnCommentExtListener {
                            override fun doCommentPassPay(rewardTip: String?) {
                                commentExtCallback?.doRefreshRewardTip(rewardTip)
                            }

                        })
                        commentAdapter?.setOnCommentClickListener(object :
                            CommentLevelOneAdapter.OnCommentClickListener {
                            override fun onItemClick(view: View?) {
                                // Maps the tapped row view back to its index in commentList.
                                val position = rvComment.getChildAdapterPosition(view)
                                showCommentPop(position)
                            }

                            override fun onItemThumbUp(view: View?) {
                                val position = rvComment.getChildAdapterPosition(view)
                                thumbUpComment(position)
                            }

                            override fun onItemHeadViewClick(view: View?) {
                                val position = rvComment.getChildAdapterPosition(view)
                                UserInfoActivity.start(activity, commentList[position].uid)
                            }

                            override fun onItemLongClick(view: View?) {
                                val position = rvComment.getChildAdapterPosition(view)
                                showCommentOperatePop(position)
                            }
                        })
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    // On the first page, code 4002 shows the empty state with no toast; other
                    // failures show the server message if there is one.
                    if (code == 4002 && commentPage == 0) {
                        llComment.showWith(false)
                        flEmpty.showWith(true)
                    } else if (msg != null) {
                        showToast(msg)
                    }
                    if (commentPage > 0) commentPage--

                }

            })
    }

    /**
     * Only shows the pay-all button; nothing in this class hides it again.
     */
    fun showPassButton() {
        tvAllPass.visibility = View.VISIBLE
    }

    private fun showAllPassTipPop() {
        AlertDialog.Builder(activity)
            .setTitle(getResourceString(R.string.tip))
            .setMessage(getResourceString(R.string.all_pass_reward_tip))
            .setNegativeButton(getResourceString(R.string.cancel)) { dialog, which -> dialog.dismiss() }
            .setPositiveButton(getResourceString(R.string.confirm)) { dialog, which ->
                dialog.dismiss()
                // The pay-all request is sent only after the user confirms this dialog.
                allPassComment()
            }
            .create().show()
    }

    /**
     * On success, comments reload from page 0 to reflect the new state, and the response's
     * reward_tip is passed to the host callback.
     */
    private fun allPassComment() {
        HttpHelper.getInstance().allPassRewardComment(mDid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
                ToastUtil.show(msg)
                commentPage = 0
                getCommentList()
                val passData =
                    GsonUtil.GsonToBean(data, PassRewardBean::class.java)
                // Either the parsed bean or its data may be null, and in that case the callback is
                // skipped.
                if (null != passData) {
                    val data = passData.data
                    if (null != data) {
                        commentExtCallback?.doRefreshRewardTip(data.reward_tip)
                    }
                }
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(msg)
            }

        })
    }

    /**
     * Loads exposure dynamics for this item; page 0 builds the main adapter and attaches the
     * comment header to it.
     */
    private fun getDynamicList() {
        HttpHelper.getInstance().getExposureDynamic(
            mDid, dynamicPage,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // Called on both success and failure, so the load-more spinner always stops.
                    refreshLayout.finishLoadMore()
                    val tempBean = GsonUtil.GsonToBean(data, DynamicListData::class.java)
                    val listData = tempBean.data
                    // An empty page turns load-more off, so an empty response ends the paging.
                    refreshLayout.setEnableLoadMore(listData.isNotEmpty())
                    // A nonzero page appends and notifies the inserted range, starting at the old
                    // list size.
                    if (dynamicPage != 0) {
                        val start = dynamicList.size
                        dynamicList.addAll(listData)
                        dynamicAdapter?.notifyItemRangeInserted(start, listData.size)
                    } else {
                        dynamicList.clear()
                        dynamicList.addAll(listData)
                        llEmptyExposure.showWith(dynamicList.isEmpty())
                        // Page 0 replaces the data and shows the empty-exposure view inside the
                        // header when there are no dynamics.
                        dynamicAdapter = DynamicRecyclerAdapter(
                            activity,
                            dynamicList,
                            2001,
                            "4"
                        )
                        // Wraps the dynamics adapter so headerView becomes the first row; the
                        // whole comment section scrolls with the list.
                        val headerViewAdapter = HeaderViewAdapter(dynamicAdapter)
                        headerViewAdapter.addHeaderView(headerView)
                        rvSearchResult.adapter = headerViewAdapter
                        // A span count of 1 lays the grid out as a single column.
                        rvSearchResult.layoutManager =
                            HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    refreshLayout.finishLoadMore()
                    if (dynamicPage > 0) dynamicPage--
                    if (msg != null) {
                        showToast(msg)
                    }
                }

            })
    }

    //显示评论弹框，点击list
    fun showCommentPop(position: Int) {
        (activity as NewDynamicDetailActivity).setOtherInfo(
            commentList[position].nickname,
            commentList[position].uid,
            commentList[position].cmid
        )
        (activity as NewDynamicDetailActivity).showCommentDialogFragment()
    }

    /**
     * 点赞
     */
    fun thumbUpComment(position: Int) {
        // Only comments not yet liked ("0") send a request; other values do nothing.
        if ("0" == commentList[position].is_like) {
            HttpHelper.getInstance().thumbUpComment(
                commentList[position].cmid,
                object :
                    HttpListener {
                    override fun onSuccess(data: String) {
                        toastResource(R.string.thumb_up)
                        commentList[position].is_like = "1"
                        // The count is updated locally instead of reloading, for example "5"
                        // becomes "6", then only that row is redrawn.
                        commentList[position].likenum =
                            (commentList[position].likenum.toInt() + 1).toString()
                        commentAdapter?.notifyItemChanged(position)
                    }

                    override fun onFail(msg: String) {
                        showToast(msg)
                    }

                })
        }
    }

    /**
     * 操作评论(复制，举报，删除，隐藏)
     */
    fun showCommentOperatePop(position: Int) {
        // These values are captured now, so the callbacks below act on this comment even if the
        // list changes later.
        val commentId = commentList[position].cmid
        val commentUid = commentList[position].uid
        val commentContent = commentList[position].content
        // An admin flag of "1", stored in preferences, grants the same popup variant as being the
        // item's author or the comment's owner.
        val admin = SharedPreferencesUtils.getParam(context, "admin", "0") as String
        val operateCommentPop: OperateCommentPopup
        // The author, an admin and the comment's own writer get the popup built with 0; everyone
        // else gets the default constructor.
        if ((MyApp.uid == mAuthorId || "1" == admin || MyApp.uid == commentUid)) {
            operateCommentPop = OperateCommentPopup(activity, 0)
        } else {
            operateCommentPop = OperateCommentPopup(activity)
        }
        val flag: Int
        // Picks 2 when comment_recommend holds a non-empty number, else 1, and passes it to the
        // popup's extra action.
        flag = if (isNotEmptyNum(commentList[position].comment_recommend)) {
            2 //是神评则取消
        } else {
            1 //反之置顶
        }
        operateCommentPop.initCommentExtra(commentList[position].cmid, flag)
        // The popup's hide state starts as hidden when is_lock is "1".
        operateCommentPop.initHideState("1" == commentList[position].is_lock)
        operateCommentPop.setOnCommentOperateListener(object : OperateCommentPopup.OnCommentOperateListener {
            override fun onCommentCopy() {
                // Copies the comment text captured above as plain text to the system clipboard.
                val clipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val data =
                    ClipData.newPlainText("Label", commentContent)
                clipboardManager.setPrimaryClip(data)
                toastResource(R.string.copy_clip_suc)
            }

            override fun onCommentReport() {
                fastReport(commentId)
            }

            override fun onCommentDelete() {
                operateCommentPop.dismiss()
                // In this dialog the positive button dismisses it and the negative "是" button
                // sends the delete request.
                val dialog = AlertDialog.Builder(activity)
                    .setMessage(getResourceString(R.string.delete_tips))
                    .setPositiveButton(getResourceString(R.string.cancel)) { dialog, which -> dialog.dismiss() }
                    .setNegativeButton("是") { dialog, which ->
                        dialog.dismiss()
                        HttpHelper.getInstance()
                            .deleteComment(mDid, commentId, object : HttpListener {
                                override fun onSuccess(data: String) {
                                    toastResource(R.string.delete_suc)
                                    // Removes by the position captured when the popup opened, then
                                    // notifies only that row.
                                    commentList.removeAt(position)
                                    commentAdapter?.notifyItemRemoved(position)
                                }

                                override fun onFail(msg: String) {
                                    showToast(msg)
                                }

                            })
                    }.create()
                dialog.show()
            }

            override fun onCommentHide() {
                HttpHelper.getInstance().hideComment(
                    commentId,
                    object : HttpCodeMsgListener {
                        override fun onSuccess(data: String, msg: String) {
                            ToastUtil.show(msg)
                            // After hiding, both lists reload from page 0 instead of changing a
                            // single row.
                            refreshData()
                        }

                        override fun onFail(code: Int, msg: String) {
                            ToastUtil.show(msg)
                        }

                    })
            }
        })
        operateCommentPop.setOnCommentExtListener(object : OperateCommentPopup.OnCommentExtListener {
            override fun doCommentTop() {
                // A change to the comment's top status reloads both lists from page 0.
                refreshData()
            }
        })
        operateCommentPop.showPopupWindow()
    }

    /**
     * 快速举报
     */
    fun fastReport(id: String) {
        // Does nothing when the fragment is detached; otherwise the report is sent only after the
        // user confirms the prompt.
        activity?.let {
            it.showSimpleTipPopup("是否举报该条评论？") {
                HttpHelper.getInstance().fastReport(6, id, object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        showShortToast(msg)
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        showShortToast(msg)
                    }
                })
            }
        }
    }

    /**
     * Resets both counters so each response replaces its list; the dynamics reload also builds a
     * new wrapping adapter and re-attaches the header.
     */
    fun refreshData() {
        commentPage = 0
        dynamicPage = 0
        getCommentList()
        getDynamicList()
    }

    /**
     * Lets the host refresh its reward tip; the tip may be null.
     */
    interface CommentExtCallback {
        fun doRefreshRewardTip(tip: String?)
    }

    companion object {
        /**
         * Stores the item id under "id", the key initView reads back into mDid.
         */
        fun newInstance(did: String): NewDynamicCommentFragment {
            val fragment = NewDynamicCommentFragment()
            val bundle = Bundle()
            bundle.putString("id", did)
            fragment.arguments = bundle
            return fragment
        }
    }

}
