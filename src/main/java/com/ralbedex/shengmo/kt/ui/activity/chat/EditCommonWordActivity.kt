/*
 * Shows the user's common phrases from the server, lets them be reordered by long-press dragging,
 * and opens AddCommonWordActivity to add or edit one. getWordData fills the shared wordList and
 * builds a fresh adapter on it. The ItemTouchHelper swaps entries in that same list while
 * dragging, then sends the new id order through sortWord when the drag ends. A successful sort
 * posts a CommonWordRefreshEvent tagged "sort". receiveEvent reloads only for events with no
 * content, so that sort event does not trigger a reload here.
 */
package com.ralbedex.shengmo.kt.ui.activity.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.eventbus.CommonWordRefreshEvent
import com.ralbedex.shengmo.kt.bean.CommonWordData
import com.ralbedex.shengmo.kt.bean.CommonWordItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.CommonWordEditAdapter
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class EditCommonWordActivity : BaseActivity() {

    val tvAdd: TextView by lazy { findViewById<TextView>(R.id.tv_add) }

    val smartRefresh: SmartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }

    val rvContent: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_content) }

    /**
     * Single list instance shared by the adapter and the drag callback; it is cleared and refilled
     * in place, never replaced, so both always see the same order.
     */
    val wordList: ArrayList<CommonWordItem> by lazy { ArrayList<CommonWordItem>() }
    /**
     * Stays null until the first successful load, so the drag callbacks use safe calls and touch
     * no adapter before then.
     */
    var wordAdapter: CommonWordEditAdapter? = null

    lateinit var mHeaderView: View
    /**
     * Assigned in initHeaderView; the load callback reads it, so initView must run initHeaderView
     * before any response can arrive.
     */
    lateinit var llEmpty: View

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EditCommonWordActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_edit_common_word)
        showLightBarFit(this)
        initView(savedInstanceState)
        // Registered so receiveEvent gets refresh requests, for example after a phrase is added
        // elsewhere; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initView(savedInstanceState: Bundle?) {
        setPageTitle(this@EditCommonWordActivity, getResourceString(R.string.common_phrases))
        setBackEvent(this@EditCommonWordActivity)
        showLightBarFit(this)
        tvAdd.clickDelay {
            AddCommonWordActivity.start(this@EditCommonWordActivity)
        }
        smartRefresh.setEnableLoadMore(false)
        smartRefresh.setOnRefreshListener {
            getWordData()
        }
        // The touch helper is attached before any adapter exists; its callbacks read wordAdapter
        // when called, so they pick up whichever adapter the last load installed.
        initRecyclerView()
        initHeaderView()
        getWordData()
    }

    fun getWordData() {
        HttpHelper.getInstance().getCommonWordData(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                smartRefresh.finishRefresh()
                var result = GsonUtil.GsonToBean(response, CommonWordData::class.java)
                var resultData = result.data
                wordList.clear()
                wordList.addAll(resultData.list)
                // Each successful load, including pull-to-refresh, installs a new adapter and
                // listener on the same wordList.
                wordAdapter = CommonWordEditAdapter(this@EditCommonWordActivity, this@EditCommonWordActivity.wordList)
                llEmpty.showWith(wordList.isEmpty())
                rvContent.adapter = wordAdapter
                rvContent.layoutManager = LinearLayoutManager(this@EditCommonWordActivity)
                wordAdapter?.setOnEditWordListener(object : CommonWordEditAdapter.OnEditWordListener {
                    override fun onEditWord(itemView: View) {
                        // The adapter position is used directly as a wordList index, which holds
                        // because the adapter is backed by wordList in the same order.
                        var index = rvContent.getChildAdapterPosition(itemView)
                        showLog("index = $index")
                        AddCommonWordActivity.start(this@EditCommonWordActivity, wordList[index].id, wordList[index].content)
                    }

                })
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                smartRefresh.finishRefresh()
            }

        })
    }

    fun initRecyclerView() {
        var itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                var dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                // Swipe is disabled and only up or down drags are allowed, so onSwiped is never
                // triggered.
                var swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                // Positions can be -1 while the layout is changing; such moves are reported as
                // handled without touching the list.
                if (fromPosition < 0 || toPosition < 0 || fromPosition >= wordList.size || toPosition >= wordList.size) {
                    return true
                }
                // A drag reports one step at a time, so a long move is a chain of swaps: dragging
                // A from 0 to 2 in [A,B,C] swaps 0↔1 then 1↔2, giving [B,C,A].
                Collections.swap(wordList, fromPosition, toPosition)
                wordAdapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Runs when the dragged item is released, so the full current order is uploaded
                // after every drag, even one that changed nothing.
                wordAdapter?.notifyDataSetChanged()
                var sortId = StringBuffer()
                // Ids are joined with a comma after each one, so ids 5, 7, 9 give "5,7,9,". The
                // substring spans the whole buffer, so that trailing comma is sent. An empty list
                // sends nothing.
                wordList.map { it.id }.forEach {
                    sortId.append(it).append(",")
                }
                if (sortId.isNotEmpty()) {
                    val sort = sortId.substring(0, sortId.toString().length)
                    sortWord(sort)
                }

            }

            // A long press on any row starts a drag; no drag handle view is needed.
            override fun isLongPressDragEnabled(): Boolean = true

        })
        itemTouchHelper.attachToRecyclerView(rvContent)
    }

    fun sortWord(sort: String) {
        HttpHelper.getInstance().sortCommonWord(sort, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                smartRefresh.finishRefresh()
                showToast(msg)
                // The non-empty "sort" content keeps this screen's own receiveEvent from
                // reloading, while other subscribers can still react.
                EventBus.getDefault().post(CommonWordRefreshEvent("sort"))
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                smartRefresh.finishRefresh()
                showToast(msg)
            }

        })
    }

    /**
     * Delivered on the main thread because getWordData's callbacks and the list views are touched
     * from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: CommonWordRefreshEvent) {
        // Only events with null or empty content trigger a reload.
        if (event.content.isNullOrEmpty()) {
            getWordData()
        }

    }

    fun initHeaderView() {
        llEmpty = findViewById<View>(R.id.ll_empty)
    }
}
