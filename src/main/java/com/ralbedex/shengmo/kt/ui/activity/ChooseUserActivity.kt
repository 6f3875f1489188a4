/*
 * Lets the user pick another user from one of four sources: existing chat conversations from the
 * Tencent IM SDK, or followed users, fans and friends from the app server, with a keyword search
 * used when no label is selected. Selecting a label starts the matching loader, and the search
 * action resets page and goes through getUserData, which picks the loader from the current
 * selection. The two server loaders share page and keyword: page 0 rebuilds the list and adapter
 * on rvUser, and any other page appends and notifies the inserted range. The conversation loader
 * filters by keyword locally and builds a fresh list and adapter on every call.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.HomePageUserListAdapter
import com.ralbedex.shengmo.adapter.UserRelationShipAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.GzFsHyListviewData
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.kt.adapter.ShareUserChatAdapter
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.donkingliang.labels.LabelsView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Des:选择用户,已有消息,关注,粉丝,好友
 */
class ChooseUserActivity : BaseActivity() {

    /**
     * Page index sent to both server loaders; 0 replaces the shown list and any other value
     * appends to it.
     */
    var page = 0

    /**
     * Relationship type sent to getSocialUser, taken from the selected label as position minus
     * one, so label 1 gives 0, label 2 gives 1 and label 3 gives 2.
     */
    var type = 0

    /**
     * Created only by a page-0 relationship load, so an append before that notifies nothing.
     */
    var userFansAdapter: UserRelationShipAdapter? = null

    /**
     * Created only by a page-0 search result, so an append before that notifies nothing.
     */
    var searchUserAdapter: HomePageUserListAdapter? = null

    /**
     * These lazy views resolve on first access, which must come after setContentView in onCreate.
     */
    val smartRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh_user) }
    val rvUser by lazy { findViewById<RecyclerView>(R.id.rv_user) }
    val labelView by lazy { findViewById<LabelsView>(R.id.label_view) }
    val imm by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    val etSearchUser by lazy { findViewById<EditText>(R.id.et_search_user) }

    // 搜索结果列表
    val searchUserList by lazy { arrayListOf<HomeNewListData.DataBean>() }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseUserActivity::class.java))
        }
    }

    /**
     * Latest text of the search box, sent to a loader only when a label changes or the search
     * action fires; while it is empty, deselecting a label does not start a search.
     */
    var keyword = ""

    /**
     * Backing list of userFansAdapter, cleared and refilled on page 0 and extended on later pages.
     */
    val userList by lazy { arrayListOf<GzFsHyListviewData.DataBean>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_choose_user)
        setPageTitle(this, "选择用户")
        setBackEvent(this)
        showLightBarFit(this)
        // Position 0 loads the chat list, and positions 1 to 3 map to server relationship types.
        labelView.setLabels(listOf("聊天","关注","粉丝","好友"))
        labelView.setOnLabelClickListener(LabelsView.OnLabelClickListener { label, data, position ->
        })
        labelView.setOnLabelSelectChangeListener(LabelsView.OnLabelSelectChangeListener { label, data, isSelect, position ->
            if (isSelect){
                if (position == 0){
                    getConversationData()
                }else{
                    type = position - 1
                    getUserData()
                }
            }else{
                // wait for the selection state to settle before falling back to the search results
                labelView.postDelayed({
                    showLog(labelView.selectLabels.size.toString())
                    // Searches only if no label is still selected and some text was typed.
                    if (labelView.selectLabels.isEmpty() && keyword != ""){
                        getSearchData()
                    }
                }, 300)
            }
        })
        etSearchUser.addTextChangedListenerDsl {
            afterTextChanged {
                // Only stores the text, and nothing is requested per keystroke.
                keyword = etSearchUser.text.toString()
            }
        }
        etSearchUser.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                }
                page = 0
                // Going through getUserData keeps the selected label; with none selected, a
                // keyword search runs.
                getUserData()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Chooses the loader from the first selected label, not from type: label 0 loads
     * conversations, labels 1 to 3 set type to label minus one and load relationships, and no
     * selection runs the search.
     */
    fun getUserData(){
        if (labelView.selectLabels.isNotEmpty()) {
            if (labelView.selectLabels[0] != 0) {
                type = labelView.selectLabels[0] - 1
                getRelationShipData()
            }else{
                getConversationData()
            }
        }else{
            getSearchData()
        }
    }

    fun getSearchData(){
        HttpHelper.getInstance().searchUser(keyword,page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                GsonUtil.GsonToBean(data, HomeNewListData::class.java)?.apply {
                    this?.data?.let {
                        // Later pages append, so the adapter only needs the inserted range, e.g.
                        // 20 shown plus 10 new gives notifyItemRangeInserted(20, 10).
                        if (page != 0) {
                            val positionStart = searchUserList.size
                            searchUserList.addAll(it)
                            searchUserAdapter?.notifyItemRangeInserted(positionStart,it.size)
                        } else {
                            // Page 0 clears old results and swaps in a new adapter, so results
                            // from another source never mix in.
                            searchUserList.clear()
                            searchUserList.addAll(it)
                            searchUserAdapter = HomePageUserListAdapter(this@ChooseUserActivity,searchUserList,false)
                            rvUser.adapter = searchUserAdapter
                            rvUser.layoutManager = LinearLayoutManager(this@ChooseUserActivity)
                            searchUserAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                                override fun onItemListener(position: Int) {
                                }
                            })
                        }
                    }

                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let {
                        showToast(it)
                }
            }
        })
    }

    fun getConversationData(){
        // Built fresh on each call, so conversations never pile up across calls.
        val conversationList by lazy { ArrayList<V2TIMConversation>() }
        // Starts at offset 0 with Int.MAX_VALUE as the count, fetching all conversations in one
        // call; page is not used here.
        V2TIMManager.getConversationManager().getConversationList(0,Int.MAX_VALUE,object : V2TIMValueCallback<V2TIMConversationResult>{
            override fun onSuccess(result: V2TIMConversationResult?) {
                result?.apply {
                    // Local names take precedence over the receiver's members, so conversationList
                    // here is the local list, and the result's list is reached through this.
                    val list = conversationList
                    // only one-to-one chats with a user id above 13, no groups
                    for (conversation in this.conversationList) if (conversation.type != 2 && conversation.userID.toInt() > 13) {
                        // An empty keyword is contained in every name, so it keeps every
                        // conversation that passed the filter above.
                        if (conversation.showName.contains(keyword)) {
                            list.add(conversation)
                        }
                    }
                    // Replaces whatever adapter rvUser held, including search or relationship
                    // results.
                    val adapter = ShareUserChatAdapter(this@ChooseUserActivity,list)
                    rvUser.adapter = adapter
                    rvUser.layoutManager = LinearLayoutManager(this@ChooseUserActivity)
                    adapter.setSimpleItemListener(object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                        }
                    })
                }
            }

            override fun onError(code: Int, desc: String?) {

            }
        })
    }

    /*关注,粉丝,朋友*/
    fun getRelationShipData(){
        // Sends the current user's id with keyword, type and page, so the same selection with new
        // text or a new page reuses this call.
        HttpHelper.getInstance().getSocialUser(MyApp.uid,keyword,type,page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                GsonUtil.GsonToBean(data, GzFsHyListviewData::class.java)?.apply {
                    this?.data?.let {
                        // Later pages append to userList and notify only the inserted range.
                        if (page != 0) {
                            val positionStart = userList.size
                            userList.addAll(it)
                            userFansAdapter?.notifyItemRangeInserted(positionStart,it.size)
                        } else {
                            // Page 0 refills the list and installs a new adapter on rvUser in
                            // place of the previous source's.
                            userList.clear()
                            userList.addAll(it)
                            userFansAdapter = UserRelationShipAdapter(this@ChooseUserActivity, userList, true)
                            rvUser.adapter = userFansAdapter
                            rvUser.layoutManager = LinearLayoutManager(this@ChooseUserActivity)
                            userFansAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                                override fun onItemListener(position: Int) {
                                }
                            })
                        }
                    }
                }
            }

            // Shows the server message as a toast, and a null message shows nothing.
            override fun onFail(code: Int, msg: String?) {
                msg?.let {
                        showToast(it)
                }
            }
        })
    }
}
