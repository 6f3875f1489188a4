/*
 * Shows one top-level comment with its replies, and lets the user like it, reply to it or to a
 * reply, @-mention members, and copy, report, delete or hide replies. loadData reads the intent
 * extras, resets page and calls getCommentDetail. With page 0, that call binds the header through
 * initHeaderComment and rebuilds the list through initCommentList; with any other page it appends
 * the replies. Tapping the header content or a reply sets ouid and applyname and then opens the
 * reply dialog. The member picker's AtCommentEvent fills atuidlist and atunamelist in step with
 * each other, and sendComment posts them and clears them on success.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.OtherReasonActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.CommentDetailAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.ChildCommentBean
import com.ralbedex.shengmo.bean.CommentDetailBean
import com.ralbedex.shengmo.eventbus.AtCommentEvent
import com.ralbedex.shengmo.kt.ui.activity.statistical.AtMemberActivity
import com.ralbedex.shengmo.kt.ui.view.TranslateTextLayout
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.showSelect
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.toStr
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.CommentDialogFragment
import com.ralbedex.shengmo.view.OperateCommentPopup
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.ralbedex.shengmo.zdyview.ATSpan

import org.feezu.liuli.timeselector.Utils.TextUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：评论详情
 **/
class NewCommentDetailActivity : NormalListActivity(
) {

    /**
     * The title comes from a string resource.
     */
    override fun getPageTitle(): String =
            getResourceString(R.string.comment_detail)

    // 评论详情head
    lateinit var headerView: View

    /**
     * Page index for getCommentDetail; 0 means a full reload that rebinds the header and rebuilds
     * the adapter, and any other value appends replies to commentList.
     */
    var page = 0
    /**
     * Id of the top-level comment, read from the "id" extra; it is used both to fetch the detail
     * and as the parent when a reply is sent.
     */
    var mCid = ""

    /**
     * Each header view is looked up lazily inside headerView, which is lateinit, so none of these
     * may be read before initHeaderView has inflated it.
     */
    private val ivIcon by lazy { headerView.findViewById<ImageView>(R.id.iv_user_avatar_icon) }
    private val ivBorder by lazy { headerView.findViewById<ImageView>(R.id.iv_user_avatar_border) }
    private val ivLevel by lazy { headerView.findViewById<ImageView>(R.id.iv_user_avatar_level) }
    private val tvName by lazy { headerView.findViewById<TextView>(R.id.tv_item_comment_detail_name) }
    private val tvDate by lazy { headerView.findViewById<TextView>(R.id.tv_item_comment_detail_date) }
    private val tvContent by lazy { headerView.findViewById<TextView>(R.id.tv_item_comment_detail_content) }
    private val tvLike by lazy { headerView.findViewById<TextView>(R.id.tv_item_comment_detail_thumb_up) }
    private val ivLike by lazy { headerView.findViewById<ImageView>(R.id.iv_item_comment_detail_thumb_up) }
    private val tvCommentSign by lazy { headerView.findViewById<TextView>(R.id.tv_comment_sign) }
    private val transLayout by lazy { headerView.findViewById<TranslateTextLayout>(R.id.trans_layout) }
    val viewAvatar by lazy { headerView.findViewById<View>(R.id.layout_user_avatar) }

    // 评论详情list
    var commentAdapter: CommentDetailAdapter? = null
    /**
     * Uid of the top-level comment's author, set in initHeaderComment; showCommentOperatePop
     * compares it with MyApp.uid to decide whether the lock and delete options are offered.
     */
    var cUid = ""
    /**
     * Backing list shared with CommentDetailAdapter; a row's position in rvList is one higher than
     * its index here because the header occupies position 0.
     */
    val commentList by lazy {
        arrayListOf<CommentDetailBean.DataBean.TwolevelcommentBean>()
    }

    /**
     * Text of the reply being sent, kept until sendComment succeeds.
     */
    var comment = ""
    /**
     * Read from the "did" extra; start() never puts that extra, so it stays "" when the screen is
     * opened through start().
     */
    var did = ""
    /**
     * This field is not read in the shown code; showCommentOperatePop uses a local with the same
     * name.
     */
    var cmid = ""
    /**
     * Uid of the comment being replied to, set by whichever comment was tapped just before the
     * dialog opens.
     */
    var ouid = ""
    /**
     * Nickname of that comment's author; it fills the dialog hint, for example "回复 Amy".
     */
    var applyname = ""
    /**
     * One dialog fragment is reused for every reply, so its listener and text persist between
     * openings.
     */
    val commentDialogFragment by lazy { CommentDialogFragment() }

    /**
     * These two lists run in parallel: entry j of atuidlist belongs to entry j of atunamelist, and
     * both onAtMessage and the delete-key handler depend on that pairing.
     */
    val atunamelist by lazy { arrayListOf<String>() }
    val atuidlist by lazy { arrayListOf<String>() }

    companion object {
        /**
         * Only "id" is supplied here.
         */
        fun start(context: Context, cid: String) {
            Intent(context, NewCommentDetailActivity::class.java)
                .putExtra("id", cid)
                .let(context::startActivity)
        }
    }

    /**
     * The EventBus registration lets onAtMessage receive picks from AtMemberActivity, and
     * onDestroy removes it again.
     */
    override fun initViewComplete() {
        super.initViewComplete()
        EventBus.getDefault().register(this)
        initHeaderView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Extras are re-read and page is reset on every call, so each load is a full reload rather
     * than a next page.
     */
    override fun loadData() {
        mCid = intent.getStringExtra("id") ?: ""
        did = intent.getStringExtra("did") ?: ""
        page = 0
        getCommentDetail()
    }

    fun initHeaderView() {
        headerView = View.inflate(this, R.layout.app_header_comment_detail, null)
    }

    /**
     * Binds the header from the bean and replaces every click listener on each call. After a like
     * succeeds it calls itself again to redraw, so a likenum of "4" becomes "5" and the icon
     * switches to the done state.
     */
    fun initHeaderComment(onelevelcomment: CommentDetailBean.DataBean.OnelevelcommentBean) {
        cUid = onelevelcomment.uid
        tvName.text = onelevelcomment.nickname
        tvDate.text = onelevelcomment.sendtime
        tvLike.text = onelevelcomment.likenum
        tvContent.text = onelevelcomment.content
        transLayout.initTransTitle(2)
        transLayout.initTransText(onelevelcomment.content)
        showUserIdentity(ivLevel, onelevelcomment.role_url)
        showUserIdentity(ivBorder, onelevelcomment.role_frame)
        ImageLoader.loadCircleImage(this, onelevelcomment.head_pic, ivIcon)
        tvLike.showWith(onelevelcomment.likenum != "0", 4)
        ivLike.showSelect(
            onelevelcomment.is_like != "0",
            R.drawable.thumb_up_done,
            R.drawable.thumb_up_normal
        )
        ivIcon.setOnClickListener {
            UserInfoActivity.start(this, onelevelcomment.uid)
        }
        ivLike.setOnClickListener {
            // A request is sent only while is_like is "0"; tapping an already liked comment does
            // nothing. likenum must hold digits, or toInt() throws.
            if (onelevelcomment.is_like == "0") {
                HttpHelper.getInstance().thumbUpComment(onelevelcomment.cmid, object : HttpListener {
                    override fun onSuccess(data: String) {
                        showToast("点赞成功")
                        onelevelcomment.is_like = "1"
                        onelevelcomment.likenum = onelevelcomment.likenum.toInt().plus(1).toString()
                        initHeaderComment(onelevelcomment)
                    }

                    override fun onFail(msg: String) {
                        showToast(msg)
                    }
                })
            }
        }

        tvCommentSign.showWith(onelevelcomment.com_sign.isNotEmpty())
        tvCommentSign.text = onelevelcomment.com_sign

        viewAvatar.initUserAvatar(this,onelevelcomment.head_pic,onelevelcomment.role_url,onelevelcomment.role_frame,"0")

        // Tapping the content targets the top-level author for the reply.
        tvContent.setOnClickListener {
            ouid = onelevelcomment.uid
            applyname = onelevelcomment.nickname
            showCommentReplyDialog()
        }
    }

    /**
     * Wraps a new CommentDetailAdapter in a HeaderViewAdapter with the header at position 0, laid
     * out as a one-column grid. Each page-0 load runs this again, so a new adapter and listener
     * set replace the old ones.
     */
    fun initCommentList() {
        commentAdapter = CommentDetailAdapter(this, commentList)
        val headAdapter = HeaderViewAdapter(commentAdapter)
        headAdapter.addHeaderView(headerView)
        rvList.adapter = headAdapter
        val layoutManager = HeaderViewGridLayoutManager(this, 1, headAdapter)
        rvList.layoutManager = layoutManager

        // 评论回复列表点击事件
        commentAdapter?.setOnCommentClickListener(object : CommentDetailAdapter.OnCommentClickListener{
            override fun onItemClick(view: View?) {
                // The header offset is subtracted: a row at adapter position 3 maps to
                // commentList[2].
                val i = rvList.getChildAdapterPosition(view) - 1
                commentList[i].apply {
                    ouid = uid
                    applyname = nickname
                    showCommentReplyDialog()
                }
            }

            override fun onItemThumbUp(view: View?) {
                val i = rvList.getChildAdapterPosition(view) - 1
                // The handler captures i when the row is tapped. On success it updates that bean
                // and notifies the inner adapter with the list index.
                if (commentList[i].is_like == "0") {
                    HttpHelper.getInstance().thumbUpComment(commentList[i].cmid, object : HttpListener {
                        override fun onSuccess(data: String) {
                            showToast("点赞成功")
                            commentList[i].is_like = "1"
                            commentList[i].likenum = commentList[i].likenum.toInt().plus(1).toString()
                            commentAdapter?.notifyItemChanged(i)
                        }

                        override fun onFail(msg: String) {
                            showToast(msg)
                        }
                    })
                }
            }

            override fun onItemHeadViewClick(view: View?) {
                val i = rvList.getChildAdapterPosition(view) - 1
                UserInfoActivity.start(this@NewCommentDetailActivity, commentList[i].uid)
            }

            // A long press opens the operations popup for that list index.
            override fun onItemLongClick(view: View?) {
                val i = rvList.getChildAdapterPosition(view) - 1
                showCommentOperatePop(i)
            }

        })
    }

    /**
     * On a page other than 0, the replies are appended and announced from the old size: with 20
     * replies held and 10 returned, the range inserted is 20 to 29. On page 0, the header is
     * rebound, the list contents are replaced and the adapter is rebuilt. A failure only shows the
     * message, if there is one.
     */
    fun getCommentDetail() {
        HttpHelper.getInstance().getCommentDetailInfo(mCid, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val commentData = GsonUtil.GsonToBean(data, CommentDetailBean::class.java)
                val detail = commentData.data
                if (page != 0) {
                    val position = commentList.size
                    commentList.addAll(detail.twolevelcomment)
                    commentAdapter?.notifyItemRangeInserted(position, detail.twolevelcomment.size)
                } else {
                    // 初始化评论详情头部、回复列表
                    initHeaderComment(detail.onelevelcomment)
                    commentList.clear()
                    commentList+=detail.twolevelcomment
                    initCommentList()
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

    /**
     * The send listener is set again on every opening. show() commits the fragment transaction
     * asynchronously, and the 500 ms delay postpones the hint and key setup on inputText until
     * later.
     */
    private fun showCommentReplyDialog(){
        commentDialogFragment.show(supportFragmentManager, "comment")
        commentDialogFragment.onCommentSendListener = object : CommentDialogFragment.OnCommentSendListener {
            override fun onCommentAt() {
                val intent = Intent(this@NewCommentDetailActivity, AtMemberActivity::class.java)
                intent.putExtra("type", "commentReply")
                startActivity(intent)
            }

            override fun onCommentSend(content: String?) {
                comment = content ?: ""
                sendComment()
            }

        }
        rvList.postDelayed(
            {
                commentDialogFragment.changeHint("回复 $applyname")
                val inputText = commentDialogFragment.inputText
                // On a delete key-down, if the cursor sits inside an ATSpan past its first
                // character, the text from the span's second character to its end is removed.
                // Returning false then lets the normal delete run, which removes the first
                // character. Example: for "@Amy " at 0–5 with the cursor at 5, indices 1–5 go and
                // the remaining "@" is deleted by the key. The first matching uid is then removed
                // from both lists at the same index.
                inputText.setOnKeyListener { view, i, event ->
                    if (i == KeyEvent.KEYCODE_DEL) {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            val selectionStart = inputText.selectionStart
                            val spans = inputText.text.getSpans(0, inputText.text.length, ATSpan::class.java)
                            for (span in spans) {
                                val spanStart = inputText.text.getSpanStart(span)
                                val spanEnd = inputText.text.getSpanEnd(span)

                                // 是否在范围内
                                if (selectionStart >= spanStart + 1 && selectionStart <= spanEnd) {
                                    inputText.text.delete(spanStart + 1, spanEnd)
                                    for (j in atuidlist.indices) {
                                        if (atuidlist[j] == span.value) {
                                            atuidlist.removeAt(j)
                                            atunamelist.removeAt(j)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    false
                }
            }, 500
        )
    }

    /**
     * Runs on the main thread. The event carries comma-joined ids and names, which are split apart
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAtMessage(commentEvent: AtCommentEvent) {
        LogUtil.d("收到@")
        val atIds: String = commentEvent.atIds
        val atNames: String = commentEvent.atNames
        val ids = atIds.split(",").toTypedArray()
        val names = atNames.split(",").toTypedArray()
        if (commentDialogFragment == null) {
            return
        }
        // An input that holds only "@" is replaced by a space before the mentions are appended.
        if ("@" == commentDialogFragment.inputText.text.toString()) {
            commentDialogFragment.inputText.setText(" ")
        }
        for (name in ids) {
            if (!TextUtil.isEmpty(name)) {
                atuidlist.add(name)
            }
        }
        // Each name takes the uid at the same index as its new entry. With empty lists, ids "7,9"
        // and names "A,B": A is stored at index 0 and gets "7", and B gets "9". Empty entries are
        // skipped, so unequal gaps shift the pairing, and a missing uid becomes "". Names
        // containing "[群]" or "[高端]" get an ATSpan tagged with that word.
        for (name in names) {
            if (!TextUtil.isEmpty(name)) {
                atunamelist.add("@$name")
                val atUid = atuidlist.getOrElse(atunamelist.size - 1) { "" }
                val spanableInfo = SpannableString("@$name ")
                if (name.contains("[群]")) {
                    spanableInfo.setSpan(ATSpan(atUid, "群"), 0, spanableInfo.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } else if (name.contains("[高端]")) {
                    spanableInfo.setSpan(ATSpan(atUid, "高端"), 0, spanableInfo.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    spanableInfo.setSpan(ATSpan(atUid), 0, spanableInfo.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                commentDialogFragment.inputText.append(spanableInfo)
            }
        }
        // The cursor is moved to the end so that typing continues after the inserted mentions.
        commentDialogFragment.inputText.setSelection(commentDialogFragment.inputText.text.length)

    }

    /**
     * Posts did, mCid, the text, ouid and both mention lists joined by toStr.
     */
    private fun sendComment() {
        HttpHelper.getInstance().sendChildComment(did, mCid, comment, ouid, atuidlist.toStr(), atunamelist.toStr(),
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String) {
                    ToastUtil.show(this@NewCommentDetailActivity, "回复成功")
                    // The returned commentinfo is re-serialised and parsed as the list's bean type
                    // so that it can be inserted into commentList.
                    val childComment = GsonUtil.GsonToBean(data, ChildCommentBean::class.java)
                    val commentJson = GsonUtil.getInstance().toJson(childComment.data.commentinfo)
                    if (!TextUtil.isEmpty(commentJson)) {
                        val bean = GsonUtil.GsonToBean(commentJson, CommentDetailBean.DataBean.TwolevelcommentBean::class.java)
                        commentList.add(0, bean)
                        // The new reply is inserted at the top, and that one insertion is
                        // announced.
                        commentAdapter?.notifyItemInserted(0)
                    }
                    // Clearing the text and both mention lists after success means the next reply
                    // starts with no leftover mentions. On failure they are kept.
                    commentDialogFragment.clearText()
                    commentDialogFragment.dismiss()
                    comment = ""
                    atuidlist.clear()
                    atunamelist.clear()
                }

                override fun onFail(code: Int, msg: String?) {
                    // Codes 4002 and 4003 open the inherited tip dialogs; any other code only
                    // shows the message.
                    when(code){
                        4002 -> {
                            showVipTipDialog(msg)
                        }
                        4003 -> {
                            showAuthTipDialog(msg)
                        }
                        else ->{
                            msg?.let { showToast(it) }
                        }
                    }
                }

            })
    }



    /**
     * The popup mode depends on the current user's role.
     */
    fun showCommentOperatePop(index: Int) {
        val cmid = commentList[index].cmid
        val uid = commentList[index].uid
        val content = commentList[index].content

        // Admin status is the string "1" stored under "admin" in preferences; it defaults to "0".
        val admin = SharedPreferencesUtils.getParam(applicationContext, "admin", "0") as String
        val pop: OperateCommentPopup = if (MyApp.uid != cUid && "1" != admin) {
            if (MyApp.uid == uid) {
                // 自己的评论
                OperateCommentPopup(this, 1)
            } else {
                // 都不是，无权操作
                OperateCommentPopup(this)
            }
        } else {
            // 楼主或管理员，有锁定、删除功能
            OperateCommentPopup(this, 0)
        }
        // The popup's hide state starts from the reply's is_lock flag.
        pop.initHideState("1" == commentList[index].is_lock)
        pop.setOnCommentOperateListener(object : OperateCommentPopup.OnCommentOperateListener {
            override fun onCommentCopy() {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("Label", content)
                clipboard.primaryClip = clipData
                ToastUtil.show(this@NewCommentDetailActivity, "已复制到剪贴板")
            }

            // The report screen receives the current user's uid together with did and cmid.
            override fun onCommentReport() {
                val intent = Intent(this@NewCommentDetailActivity, OtherReasonActivity::class.java)
                intent.putExtra("uid", MyApp.uid)
                intent.putExtra("did", did)
                intent.putExtra("cmid", cmid)
                startActivity(intent)
                pop.dismiss()
            }

            // The button labelled 否 is the positive button and only closes the dialog; the button
            // labelled 是 performs the delete.
            override fun onCommentDelete() {
                pop.dismiss()
                AlertDialog.Builder(this@NewCommentDetailActivity)
                        .setMessage("确认删除吗?")
                        .setPositiveButton("否") { dialog, which -> dialog.dismiss() }
                        .setNegativeButton("是") { dialog, which ->
                            dialog.dismiss()
                            HttpHelper.getInstance().deleteComment(did, cmid, object : HttpListener {
                                override fun onSuccess(data: String) {
                                    ToastUtil.show(this@NewCommentDetailActivity, "删除成功")
                                    // index was captured when the popup opened, and the reply at
                                    // that index is the one removed.
                                    commentList.removeAt(index)
                                    commentAdapter?.notifyItemRemoved(index)
                                }

                                override fun onFail(msg: String) {
                                    ToastUtil.show(this@NewCommentDetailActivity, msg)
                                }
                            })
                        }.create().show()
            }

            // After a successful hide, page is reset to 0 and the whole screen is reloaded, which
            // rebinds the header and rebuilds the adapter.
            override fun onCommentHide() {
                HttpHelper.getInstance().hideComment(cmid, object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String) {
                        ToastUtil.show(msg)
                        page = 0
                        getCommentDetail()
                        pop.dismiss()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        ToastUtil.show(msg)
                    }
                })
            }
        })
        pop.showPopupWindow()
    }

}
