/*
 * Shows a paged, searchable list of the user's social relations of one type and lets the user
 * invite one of them to watch a live stream. initView reads the type argument, binds the views,
 * and wires refresh, load-more and search to getUserFans. It also copies the live room's id, text
 * and image from the activity intent through initData2. loadData then fetches the user's own
 * status and the first page of the list. Tapping a row opens a confirmation dialog, which calls
 * inviteLiveRoom and, on success, sends a custom IM message to the chosen user, closing the
 * activity once that message is sent.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.UserRelationShipAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.GzFsHyListviewData
import com.ralbedex.shengmo.bean.VipAndVolunteerData
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.tim.bean.DynamicMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.LiveAnchorUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.ShareItemUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Extends LazyFragment, which calls initView when the view is created and loadData when the first
 * load happens; the lateinit views must therefore be bound in initView before loadData runs.
 */
class SharePrivateLiveRelationShipFragment : LazyFragment() {

    //加载视图
    lateinit var loadingHolder: Gloading.Holder
    //刷新视图
    lateinit var refreshLayout: SmartRefreshLayout
    //列表视图
    lateinit var rvUser: RecyclerView
    //搜索框
    lateinit var etSearch: EditText
    //规则
    lateinit var tvRule: TextView
    //列表类型
    var type: Int = 0
    //页码
    var page: Int = 0
    //数据集合
    lateinit var userList: ArrayList<GzFsHyListviewData.DataBean>
    //适配器
    var userFansAdapter: UserRelationShipAdapter? = null
    //加载页面
    override fun getContentViewId(): Int {
        return R.layout.app_fragment_user_relationship_fans
    }

    //加载数据
    override fun loadData() {
        // The loading state covers the list before both requests start; getUserState and
        // getUserFans run independently, and only getUserFans clears the loading state.
        loadingHolder.showLoading()
        getUserState()
        getUserFans()
    }

    //初始化页面
    override fun initView(rootView: View) {
        // The type value selects which relation list getSocialUser returns, and type 0 also hides
        // the rule text; newInstance is what puts "type" into the arguments.
        type = arguments.getInt("type")
        userList = ArrayList()
        // imm is assigned here because the search listener below calls it, and it is a lateinit
        // that would throw if read before this line.
        imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        etSearch = rootView.findViewById(R.id.et_user_relationship_search)
        tvRule = rootView.findViewById(R.id.tv_user_relationship_rule)
        refreshLayout = rootView.findViewById(R.id.smart_refresh_user_relationship)
        rvUser = rootView.findViewById(R.id.rv_refresh_user_relationship)
        // Wrapping rvUser lets the loading, empty and success states replace the list area without
        // touching the refresh layout.
        loadingHolder = Gloading.getDefault().wrap(rvUser)
        etSearch.visibility = View.VISIBLE
        tvRule.visibility = View.VISIBLE
        if (type==0){
            tvRule.visibility = View.GONE
        }
        //刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The page is advanced before the request, and onFail steps it back, so a failed
                // load-more leaves page pointing at the last page that loaded.
                page++
                getUserFans()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Refresh resets only the page and keeps keyWord, so pulling down repeats the
                // current search from its first page.
                page = 0
                getUserFans()
            }
        })
        //输入框监听
        etSearch.setOnEditorActionListener(object :android.widget.TextView.OnEditorActionListener{
            override fun onEditorAction(v: android.widget.TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                    // 当按了搜索之后关闭软键盘
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                    }
                    // keyWord is kept on the fragment, so every later refresh and load-more
                    // request uses the same filter until another search is submitted.
                    keyWord = etSearch.text.toString()
                    page = 0
                    loadingHolder.showLoading()
                    getUserFans()
                    return true
                }
                return false
            }
        })

        // The intent extras are read during view setup, so mId, mContent, mPic and mType are
        // filled before any row can be tapped and shared.
        initData2()
    }

    //获取用户列表数据
    private fun getUserFans(){
        // The page is captured at request time to detect stale responses. For example, if
        // load-more asks for page 2 and a refresh then sets page to 0, the page 2 reply sees 2 !=
        // 0 and is dropped.
        val reqPage = page
        HttpHelper.getInstance().getSocialUser(MyApp.uid,keyWord,type,reqPage,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                if (reqPage != page) return
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                loadingHolder.showLoadSuccess()
                val gzFsHyUserData = GsonUtil.GsonToBean(data, GzFsHyListviewData::class.java)
                gzFsHyUserData?.let {
                    val dataBeans = it.data
                    dataBeans?.let {
                        // Later pages are appended in place. With 20 rows already shown and 20 new
                        // ones returned, lastPos is 20 and rows 20 to 39 are announced as
                        // inserted.
                        if (reqPage != 0) {
                            val lastPos = userList.size
                            userList.addAll(it)
                            //局部刷新
                            userFansAdapter?.notifyItemRangeInserted(lastPos, it.size)
                        } else {
                            // Page 0 rebuilds the list, adapter and layout manager; the click
                            // listener reads userList at tap time, so a position always indexes
                            // the current rows.
                            userList.clear()
                            userList.addAll(it)
                            userFansAdapter = UserRelationShipAdapter(activity,userList,true)
                            rvUser.adapter = userFansAdapter
                            rvUser.layoutManager = LinearLayoutManager(activity)
                            userFansAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                                override fun onItemListener(pos: Int) {
                                    showShareUserTip(userList[pos].userInfo)
                                }
                            })
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (reqPage != page) return
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                //4001代表空数据
                if (code==4001&&page==0){
                    // The empty view appears only when the first page has no data; a 4001 on a
                    // later page simply stops, and the rows already loaded stay visible.
                    loadingHolder.showEmpty()
                }else{
                    loadingHolder.showLoadSuccess()
                }
                if (page != 0) {
                    // This undoes the increment from onLoadMore so the next load-more asks for the
                    // same page again.
                    page--
                }
            }
        })
    }

    private fun getUserState() {
        // The svip field of the own-info response is stored as an Int in vip; a failed request is
        // ignored, and vip keeps its previous value.
        HttpHelper.getInstance().getMyOwnInfo(object : HttpListener{
            override fun onSuccess(data: String?) {
                val vipAndVolunteerData = GsonUtil.GsonToBean(data, VipAndVolunteerData::class.java)
                val myselfVipBean = vipAndVolunteerData.data
                vip = myselfVipBean.svip.toInt()
            }

            override fun onFail(msg: String?) {}
        })
    }
    //全局变量声明
    var vip = 0
    /**
     * keyWord starts empty, so the first load and any refresh before a search send no filter text.
     */
    var keyWord = ""


    private lateinit var imm: InputMethodManager

    /**
     * Confirmation dialog for inviting a tapped user. The button labelled 确认 dismisses the dialog
     * and calls share with the row's uid; the other button only dismisses it.
     */
    fun showShareUserTip(user: GzFsHyListviewData.DataBean.UserInfoBean) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("提示")
        builder.setMessage("是否邀请${user.nickname}?")
        builder.setPositiveButton("取消") { di, _ -> di.dismiss() }
        builder.setNegativeButton("确认") { di, _ ->
            di.dismiss()
            share(user.uid)
        }
        builder.show()
    }

    var sType = 0
    var uid = ""
    var content = ""
    var pic = ""

    fun initData() {
        activity?.let {
            it.intent?.let {
                sType = it.getIntExtra("leixing",0)
                uid = it.getStringExtra("id")?:""
                content = it.getStringExtra("content")?:""
                pic = it.getStringExtra("pic")?:""

            }
        }
    }

    var mType = 0

    var mId = ""

    var mPic = ""

    var mContent = ""

    /**
     * Reads the content to share from the activity intent, not from the fragment arguments, so
     * this intent "type" is separate from the list type. Missing string extras become empty
     * strings, and missing ints become 0.
     */
    fun initData2() {
        activity?.let {
            it.intent?.let {
                mType = it.getIntExtra("type",0)
                mId = it.getStringExtra("id")?:""
                mContent = it.getStringExtra("content")?:""
                mPic = it.getStringExtra("image")?:""
                sType = it.getIntExtra("leixing",0)
            }

        }
    }

    /**
     * Every confirmed share goes through shareLive.
     */
    private fun share(userId: String) {
        shareLive(userId)
    }

    private fun shareUser(userId: String) {
        //分享用户
        val dynamicMessageBean = DynamicMessageBean()
        val contentDictBean = DynamicMessageBean.ContentDictBean()
        contentDictBean.shareType = sType
        if (sType == 1) {
            contentDictBean.contTitle = "hi,给你推荐一个动态"
        } else {
            contentDictBean.contTitle = "hi,给你推荐一位同好"
        }


        val title = activity.intent.getStringExtra("title")?:""
        if (title.isNotEmpty()) {
            contentDictBean.contTitle = title
        }
        contentDictBean.userId = uid
        contentDictBean.newid = uid
        contentDictBean.icon = pic
        contentDictBean.content = content
        dynamicMessageBean.contentDict = contentDictBean
        HttpHelper2.inviteLiveRoom(userId,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val messageBean =  ShareItemUIMessageBean.ShareItemContentBean(contentDictBean.contTitle,userId,mId,mContent,mPic,mType)
                val customData = GsonUtil.toJson(ShareItemUIMessageBean.ShareItemMessageBean("costomMassageTypeServiceShare",messageBean))
                sendCustomMessage(customData.toByteArray(), false, userId, object :
                    V2TIMValueCallback<V2TIMMessage>{
                    override fun onSuccess(p0: V2TIMMessage?) {
                        showToast("分享成功")
                        activity?.finish()
                    }

                    override fun onError(p0: Int, p1: String?) {
                        showToast("分享失败 $p0  $p1")
                    }
                })
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    /**
     * Sends a two-step invitation. The server invite must succeed before any IM message is built,
     * so a server failure only shows its message and nothing reaches the chat.
     */
    private fun shareLive(userId: String) {
        //邀请观看直播
        HttpHelper2.inviteLiveRoom(userId,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showLog("pic = $mPic")
                // The card carries a fixed title, mId in both id slots, then the image and text
                // read from the intent by initData2.
                val messageBean =  LiveAnchorUIMessageBean.LiveAnchorContentBean("[邀请观看直播]",mId,mId,mPic,mContent)
                // The type string is serialized together with the content bean; the JSON bytes are
                // what sendCustomMessage delivers to userId.
                val customData = GsonUtil.toJson(LiveAnchorUIMessageBean.LiveAnchorMessageBean("customMessageTypeLiveAnchor",messageBean))
                sendCustomMessage(customData.toByteArray(), false, userId, object :
                    V2TIMValueCallback<V2TIMMessage>{
                    override fun onSuccess(p0: V2TIMMessage?) {
                        showToast("分享成功")
                        // The hosting activity closes only after the IM message is confirmed sent.
                        // An IM error leaves it open with a toast, so the user can try again.
                        activity?.finish()
                    }

                    override fun onError(p0: Int, p1: String?) {
                        showToast("分享失败 $p1")
                    }
                })

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })

    }

    companion object {
        /**
         * Only this factory stores "type" in the arguments that initView reads; a fragment created
         * any other way has no such argument.
         */
        fun newInstance(type: Int): SharePrivateLiveRelationShipFragment {
            val fragment = SharePrivateLiveRelationShipFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
