/*
 * Shows the chat record between two users as a paged list fetched from the server. start passes
 * the uid, nickname and selfUid in the intent. onCreate sets the title and back action, then
 * initViewComplete registers the scroll listener before requesting page 0. Each successful
 * response either rebuilds the list (page 0) or appends to the shared chatList. The loading and
 * hashMore flags decide whether a scroll to the end may request the next page.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.UserHistoryChatData
import com.ralbedex.shengmo.kt.bean.UserHistoryChatItem
import com.ralbedex.shengmo.kt.util.recyclerViewLoadMoreListener
import com.ralbedex.shengmo.kt.ui.adapter.simple.UserHistoryChatAdapter
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class UserHistoryChatActivity : BaseActivity() {
    var chatAdapter: UserHistoryChatAdapter? = null
    /**
     * A missing extra becomes an empty string, never null.
     */
    val uid by lazy { intent.getStringExtra("uid")?:""}
    val name by lazy { intent.getStringExtra("name")?:""}
    /**
     * selfUid travels under the "extraData" key, which is the key start writes it to.
     */
    val selfUid by lazy { intent.getStringExtra("extraData")?:""}
    val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val chatList by lazy { arrayListOf<UserHistoryChatItem>() }
    /**
     * Page 0 means a full reload in doSucCallback; any higher page is appended to chatList.
     */
    var mPage = 0//第几页
    var hashMore = true//是否还有更多数据

    companion object{
        fun start(context: Context,uid:String,nickname:String,selfUid:String){
            context.startActivity(Intent(context,UserHistoryChatActivity::class.java).apply {
                putExtra("uid",uid)
                putExtra("name",nickname)
                putExtra("extraData",selfUid)
            })
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_user_history_chat)
        setPageTitle(name)
        setBackEvent()
        initViewComplete()
    }


    fun pageTitle() = name
    fun initViewComplete() {
        showLightBarFit()
        initListener()
        getChatList()
    }
    /**
     * Set before each request so doLoadMore does not start a second one while a page is in flight.
     */
    var loading = false
    fun getChatList() {
        loading = true
        HttpHelper.getInstance().getUserChatRecord(selfUid, uid, mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, UserHistoryChatData::class.java)
                loading = false
                // An empty page marks the end of the data, so hashMore goes false and no further
                // pages are requested.
                hashMore = data.data.isNotEmpty()
                if (mPage != 0) {
                    val position = chatList.size
                    chatList.addAll(data.data)
                    // Example: 20 rows are present and 15 arrive, so position is 20 and rows 20 to
                    // 34 are announced as inserted.
                    chatAdapter?.notifyItemRangeInserted(position,chatList.size - position)
                } else {
                    chatList.clear()
                    chatList.addAll(data.data)
                    // The adapter and layout manager are only created after the first response, so
                    // chatAdapter is null until then.
                    chatAdapter = UserHistoryChatAdapter(this@UserHistoryChatActivity, chatList,uid)
                    rvList.adapter = chatAdapter
                    rvList.layoutManager = LinearLayoutManager(this@UserHistoryChatActivity)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Any failure also ends paging.
                hashMore = false
            }
        })
    }

    private fun initListener() {
        rvList.addOnScrollListener(object : recyclerViewLoadMoreListener() {
            override fun doLoadMore() {
                if (hashMore&&!loading) {
                    // mPage is raised before getChatList, which reads it for the request.
                    mPage++
                    getChatList()
                }
            }
        })
    }

}
