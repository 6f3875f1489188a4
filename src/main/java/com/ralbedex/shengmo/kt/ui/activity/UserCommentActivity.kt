/*
 * Shows a paged list of the comments one user has made, with long-press actions to copy, report or
 * delete a comment. The companion start puts the user id in the Intent; onCreate reads it back,
 * picks the title, wires the refresh and load-more listeners and requests page 0. getCommentData
 * reads the shared page field: page 0 replaces commentList and builds a new adapter, while later
 * pages append to the same list. showCommentOperatePop works on commentList by position, and a
 * successful delete removes that entry from the list and the adapter.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.OtherReasonActivity
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.adapter.UserCommentRecyclerAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.AllCommentData
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.OperateCommentPopup
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class UserCommentActivity : BaseActivity() {
    /**
     * Stays null until the first page-0 success, so earlier appends update the list without
     * notifying any adapter.
     */
    var commentAdapter: UserCommentRecyclerAdapter? = null

    val rvComment: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_comment) }
    val refreshLayout: SmartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_layout_comment) }

    var loadingHolder: Gloading.Holder? = null
    private val ivBack: ImageView by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }

    /**
     * Filled from the "uid" extra in onCreate and sent with every comment request.
     */
    var mUid: String = ""
    /**
     * Shared by refresh and load-more; the callbacks read its value when the response arrives, not
     * when the request was made.
     */
    var page = 0

    /**
     * One list instance handed to every adapter and changed in place, so the adapter always shows
     * its current contents.
     */
    val commentList: ArrayList<AllCommentData.DataBean> by lazy { arrayListOf<AllCommentData.DataBean>() }

    companion object {
        fun start(context: Context, uid: String) {
            val intent = Intent(context, UserCommentActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_user_comment)
        StatusBarUtil.showLightStatusBar(this)

        // Wrapping the RecyclerView lets the holder swap it for an empty view or back to the
        // content.
        loadingHolder = Gloading.getDefault().wrap(rvComment)
        mUid = intent.getStringExtra("uid")
        // Compares the extra with MyApp.uid to choose between the own-comments and other-user
        // titles.
        if (mUid == MyApp.uid) {
            tvTitle.text = getResourceString(R.string.my_comments)
        } else {
            tvTitle.text = getResourceString(R.string.ta_comments)
        }
        initListener()
        getCommentData()
    }

    fun initListener() {
        ivBack.setOnClickListener { finish() }
        refreshLayout.setOnRefreshListener {
            // Going back to page 0 sends the response down the branch that clears and rebuilds the
            // list.
            page = 0
            getCommentData()
        }
        refreshLayout.setOnLoadMoreListener {
            // For example, after page 0 has loaded, a pull requests page 1, whose items are
            // appended.
            page += 1
            getCommentData()
        }
    }

    private fun getCommentData() {
        HttpHelper.getInstance().getUserComment(mUid, page, object : HttpCodeMsgListener {
            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // The empty view appears only for code 4002 on page 0; a failed later page steps
                // page back so the next load-more asks for the same page again.
                if (code == 4002 && page == 0) {
                    loadingHolder?.showEmpty()
                }
                if (page > 0) {
                    page -= 1
                }
            }

            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Content is shown before parsing, and the page-0 branch may switch back to the
                // empty view.
                loadingHolder?.showLoadSuccess()
                val data = GsonUtil.GsonToBean(data, AllCommentData::class.java)
                val commentBean = data.data
                if (page != 0) {
                    // With 10 items held and 5 received, this notifies an insert of 5 starting at
                    // position 10.
                    val startPosition = commentList.size
                    commentList.addAll(commentBean)
                    commentAdapter?.notifyItemRangeInserted(startPosition, commentBean.size)
                } else {
                    // An empty first page shows the empty view but still builds an adapter over
                    // the empty list.
                    if (commentBean.isEmpty()) {
                        loadingHolder?.showEmpty()
                    }
                    commentList.clear()
                    commentList.addAll(commentBean)
                    // Each page-0 load makes a new adapter and registers the item listener again
                    // on it.
                    commentAdapter = UserCommentRecyclerAdapter(this@UserCommentActivity, commentList, 10)
                    rvComment.adapter = commentAdapter
                    rvComment.layoutManager = LinearLayoutManager(this@UserCommentActivity)
                    commentAdapter?.setOnCommentListener(object : UserCommentRecyclerAdapter.OnItemCommentListener {
                        override fun onItemClick(position: Int) {
                            // Skips positions that are no longer in the list.
                            if (commentList.size > position) {
                                NewDynamicDetailActivity.start(this@UserCommentActivity, commentList[position].did)
                            }
                        }

                        override fun onItemApply(position: Int) {

                        }

                        override fun onItemLongClick(position: Int) {
                            showCommentOperatePop(position)
                        }
                    })
                }
            }
        })
    }

    fun showCommentOperatePop(index: Int) {
        // Ignores an index past the end of the list.
        if (commentList.size <= index) return
        val cmid = commentList[index].cmid
        val commentUid = commentList[index].uid
        val content = commentList[index].ccontent
        val userCommentUid: String = this@UserCommentActivity.intent.getStringExtra("uid")
        // Read from SharedPreferences with "0" as the default; only the string "1" counts as
        // admin.
        val admin = SharedPreferencesUtils.getParam(this, "admin", "0") as String
        val popup: OperateCommentPopup
        // The owner check comes first, so on your own list you get mode 1 even as admin; otherwise
        // admin gives 0 and everyone else 2.
        if (MyApp.uid == userCommentUid) {
            popup = OperateCommentPopup(this, 1)
        } else if ("1" == admin) {
            popup = OperateCommentPopup(this, 0)
        } else {
            popup = OperateCommentPopup(this, 2)
        }
        popup.setOnCommentOperateListener(object : OperateCommentPopup.OnCommentOperateListener {
            override fun onCommentCopy() {
                val cmb = this@UserCommentActivity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the comment text captured when the popup was opened.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", content))
                ToastUtil.show(this@UserCommentActivity, "已复制到剪贴板")
            }

            override fun onCommentReport() {
                // Sends the current user's id with the dynamic id and the comment id of the entry
                // that was pressed.
                val intent = Intent(this@UserCommentActivity, OtherReasonActivity::class.java)
                intent.putExtra("uid", MyApp.uid);
                intent.putExtra("did", commentList[index].did);
                intent.putExtra("cmid", cmid);
                startActivity(intent);
                popup.dismiss()
            }

            override fun onCommentDelete() {
                // The popup closes first, and only the confirm dialog's negative button sends the
                // delete request.
                popup.dismiss()
                AlertDialog.Builder(this@UserCommentActivity)
                        .setMessage("确认删除吗?")
                        .setPositiveButton("否") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setNegativeButton("是") { dialog, _ ->
                            dialog.dismiss()
                            // Uses the index captured when the popup was opened to find the
                            // dynamic id and, later, the entry to remove.
                            HttpHelper.getInstance().deleteComment(commentList[index].did, cmid, object : HttpListener {
                                override fun onSuccess(data: String) {
                                    ToastUtil.show(this@UserCommentActivity, "删除成功")
                                    // Removing at the same position that is notified keeps the
                                    // adapter's positions matching commentList.
                                    commentList.removeAt(index)
                                    commentAdapter?.notifyItemRemoved(index)
                                }

                                override fun onFail(msg: String) {
                                    ToastUtil.show(this@UserCommentActivity, msg)
                                }
                            })
                        }.create().show()
            }

            override fun onCommentHide() {
            }

        })
        // Shown after the listener is set, so every action the popup offers already has a handler.
        popup.showPopupWindow()
    }
}
