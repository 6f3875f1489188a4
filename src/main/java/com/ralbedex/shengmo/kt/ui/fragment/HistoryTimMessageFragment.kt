/*
 * Shows the results of searching the chat message history with one other user: it pages through
 * the server's message list and offers saved keywords as clickable labels. loadData reads uid and
 * type from the arguments that newInstance builds, loads the keyword labels, then fetches the
 * first page. Pull-to-refresh resets page and lastId, and load-more increments page; both then go
 * through getMessageList. A successful first page stores its first item's id in lastId, and later
 * requests send that value back. A UserBanEvent arriving through EventBus marks the banned uid in
 * the adapter and redraws only the visible rows.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralbedex.shengmo.bean.HistoryTimMessageBean
import com.ralbedex.shengmo.bean.HistoryTimMessageItem
import com.ralbedex.shengmo.eventbus.UserBanEvent
import com.ralbedex.shengmo.kt.bean.BadKeyWordBean
import com.ralbedex.shengmo.kt.bean.BadKeyWordData
import com.ralbedex.shengmo.kt.ui.adapter.HistoryTimMessageAdapter
import com.ralbedex.shengmo.kt.util.showText
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@desc: 聊天记录查询结果页面
 */

class HistoryTimMessageFragment : NormalHistorySearchListFragment() {

    var messageAdapter: HistoryTimMessageAdapter? = null //消息的适配器
    var mUid: String = "" //另一方的uid
    var mKeyword: String = "" //当前搜索的关键字
    var mKeyValue: String = "" //保留的关键字的key
    var mType = 0
    val keywordList by lazy { ArrayList<BadKeyWordData>() }
    val messageList by lazy { ArrayList<HistoryTimMessageItem>() }
    /**
     * Zero-based page index: 0 means replace the whole list, and anything above 0 means append to
     * it.
     */
    var page = 0
    /**
     * Stays empty until a non-empty first page arrives, and is sent with every request after that.
     */
    var lastId = ""


    companion object {
        fun newInstance(uid: String, type: Int): HistoryTimMessageFragment {
            return HistoryTimMessageFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones loadData reads back.
                    putString("uid", uid)
                    putInt("type", type)
                }
            }
        }
    }

    override fun loadData() {
        // The !! throws if the fragment was created without arguments, and a missing uid becomes
        // an empty string.
        mUid = arguments!!.getString("uid") ?: ""
        mType = arguments!!.getInt("type")
        mKeyValue = "searchMessageHistory"
        showSearchHistory()
        getMessageList()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Pairs with the unregister in onDestroy so that ban events stop once the fragment is
        // gone.
        EventBus.getDefault().register(this)
        llSearch.visibility = View.GONE
        refreshLayout.setOnRefreshListener {
            // Resetting both values makes the request a fresh first page instead of continuing
            // from an old anchor.
            page = 0
            lastId = ""
            getMessageList()
        }
        // If the load fails, the failure handler rolls page back, so the next load-more asks for
        // the same page again.
        refreshLayout.setOnLoadMoreListener { page += 1;getMessageList() }


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //触发搜索的时候  我们要传到接口请求关键字
    override fun searchData(keyword: String) {
        super.searchData(keyword)
        mKeyword = keyword
        // autoRefresh fires the refresh listener, which resets paging and requests messages with
        // the new mKeyword.
        refreshLayout.autoRefresh()
        saveSearchWord(keyword)

    }

    override fun showSearchHistory() {
        super.showSearchHistory()
        //通过接口 请求到数据
        HttpHelper.getInstance().getMessageKeyWordList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val wordBean = GsonUtil.GsonToBean(data, BadKeyWordBean::class.java)
                val wordList = wordBean.data
                keywordList.clear()
                // Keeping the full items preserves each bad_id, so deleteKeyWord can map a label's
                // text back to an id.
                keywordList.addAll(wordList)
                //将data给化成一个 List<String>
                val keyWords = wordList.map { it.bad_words }
                labelView.setLabels(keyWords)
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })

    }

    //当我们点击了某一个关键字的时候
    override fun chooseKeyWord(keyword: String) {
        etSearch.showText(keyword)
        mKeyword = keyword
        refreshLayout.autoRefresh()
    }

    override fun deleteKeyWord(keyword: String) {
        super.deleteKeyWord(keyword)
        //根据这个keyWord 来让当前用户删除这个keyWord
        keywordList.forEach {
            if (it.bad_words == keyword) {
                deleteKeyWordId(it.bad_id)
            }
        }

    }

    fun deleteKeyWordId(id: String) {
        HttpHelper.getInstance().delMessageKeyWord(id, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                showSearchHistory()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }


    //开始请求消息列表
    fun getMessageList() {
        hideSearchHistory()
        HttpHelper.getInstance().getTimMessageList(mUid, mType.toString(),
            page, mKeyword, lastId, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val messageBean = GsonUtil.GsonToBean(data, HistoryTimMessageBean::class.java)
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    gLoadHolder.showLoadSuccess()
                    // A null data field leaves the list untouched, although the refresh indicators
                    // have already been stopped.
                    messageBean.data?.let {
                        if (page != 0) {
                            val startIndex = messageList.size
                            messageList.addAll(it)
                            // Only the new range is announced. For example, 20 existing items plus
                            // 15 new ones gives notifyItemRangeInserted(20, 15).
                            messageAdapter?.notifyItemRangeInserted(startIndex, it.size)
                        } else {
                            messageList.clear()
                            messageList.addAll(it)
                            if (messageList.isEmpty()) {
                                gLoadHolder.showEmpty()
                            } else {
                                lastId = messageList[0].id
                            }
                            // Each first page builds a new adapter and layout manager, and
                            // notifyUserBan then works on this new adapter.
                            messageAdapter = HistoryTimMessageAdapter(activity!!, messageList)
                            rvSearchResult.adapter = messageAdapter
                            rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // Rolls back the increment made by load-more; page 0 never goes negative.
                    if (page > 0) page -= 1
                    msg?.showToast()
                }

            })
    }

    /**
     *接收用户被封禁的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyUserBan(event: UserBanEvent) {
        //事件传来了
        LogUtil.d("接收到了封禁的事件" + event.uid)
        //1.让adapter去检查身上有没有出现被封禁的用户数据，如果存在的话  就要修改数据
        messageAdapter?.addBanAccount(event.uid)
        //2.刷新当前屏幕内数据
        val manager = rvSearchResult.layoutManager as LinearLayoutManager
        // The cast relies on getMessageList having set a LinearLayoutManager. When no rows are
        // visible, RecyclerView returns NO_POSITION for both values.
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        messageAdapter?.refreshPageItem(
            firstVisibleItemPosition,
            lastVisibleItemPosition
        )
    }

    private fun saveSearchWord(keyword: String) {
    }
}
