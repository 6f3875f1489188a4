/*
 * Shows the user's block list as a paged list with a header, using the refresh layout,
 * RecyclerView and empty view supplied by NormalListActivity. Pull-to-refresh sets mPage to 0 and
 * load-more increments it; loadData either rebuilds the adapter for page 0 or appends to it for
 * later pages. A title-bar "clear" menu asks the server to purge blocked users of a chosen type,
 * then reloads page 0 and refreshes the title count. Long-pressing a row offers unblocking, which
 * marks that row's nickname instead of removing it.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.NormalUserAdapter
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.bean.SecretStateData
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

/**
 * 我的黑名单
 */
class MyBlockListActivity : NormalListActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyBlockListActivity::class.java))
        }
    }

    /**
     * The adapter created in loadData shares this list by reference, so in-place edits followed by
     * notify calls are what update the rows.
     */
    val mBlockList by lazy { ArrayList<HomeNewListData.DataBean>() }

    var mBlockAdapter: NormalUserAdapter? = null

    /**
     * Zero-based page index read by loadData; the listeners set it before each request, and a
     * failed request rolls back an increment.
     */
    var mPage: Int = 0

    override fun initViewComplete() {
        super.initViewComplete()

        //header
        initSimpleHeaderView()

        //refresh
        refreshLayout.setOnRefreshListener {
            mPage = 0
            loadData()
        }

        refreshLayout.setOnLoadMoreListener {
            // This is incremented before the request: going from 2 to 3 and then failing brings it
            // back to 2 in doFailCallback, so the next load-more asks for page 3 again.
            mPage++
            loadData()
        }

        //右上角清理按钮
        val ivMore: ImageView = this.findViewById(R.id.iv_normal_title_more)
        // Only the text button is shown; the image button keeps its listener but stays hidden.
        ivMore.visibility = View.GONE
        ivMore.setOnClickListener {
            showClearPop()
        }

        val tvMore: TextView = this.findViewById(R.id.tv_normal_title_more)
        tvMore.visibility = View.VISIBLE
        tvMore.text = "清理"
        tvMore.setOnClickListener {
            showClearPop()
        }
        // Fills in the blocked-count part of the title as soon as the views are ready.
        getSynchronizeState()

    }
    fun showClearPop(){
        //清理按钮弹窗
        val menuList = ArrayList<NormalMenuItem>()
        menuList.add(NormalMenuItem(0, "清理封号/销号用户"))
        menuList.add(NormalMenuItem(0, "清理半年未登录用户"))
        val menuPop = NormalMenuPopup(this, menuList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener{
            override fun onItemListener(i: Int) {
                menuPop.dismiss()
                // Menu index 0 sends type "1", and every other index sends "2".
                when(i){
                    0->clearUser("1")
                    else->clearUser("2")
                }

            }
        })
    }

    fun clearUser(type: String) {
        HttpHelper.getInstance().clearBlockUser(type,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // The page resets to 0 so that loadData rebuilds the list after the server-side
                // purge instead of appending to it.
                mPage=0
                loadData()
                getSynchronizeState()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    override fun loadData() {
        HttpHelper.getInstance().getMyBlockList(mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val data = GsonUtil.GsonToBean(response, HomeNewListData::class.java)
                val dataList = data.data
                // Later pages append: with 20 rows already loaded and 20 arriving, rows are
                // inserted at range (20, 20) on the existing adapter.
                if (mPage != 0) {
                    val size = mBlockList.size
                    mBlockList.addAll(dataList)
                    mBlockAdapter?.notifyItemRangeInserted(size, dataList.size)
                } else {
                    // Page 0 replaces the contents and builds a fresh adapter and header wrapper
                    // each time; the empty view is updated only on this path.
                    mBlockList.clear()
                    mBlockList.addAll(dataList)

                    mBlockAdapter = NormalUserAdapter(this@MyBlockListActivity, mBlockList)
                    val adapter = HeaderViewAdapter(mBlockAdapter).apply { addHeaderView(mHeaderView) }

                    llEmpty.showWith(mBlockList.isEmpty())

                    rvList.adapter = adapter
                    rvList.layoutManager = HeaderViewGridLayoutManager(this@MyBlockListActivity, 1, adapter)

                    mBlockAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                        override fun onItemListener(i: Int) {
                            // Both listeners look up mBlockList by the position the adapter
                            // reports.
                            UserInfoActivity.start(this@MyBlockListActivity, mBlockList[i].uid)
                        }
                    })
                    mBlockAdapter?.setOnSimpleLongItemListener(object : OnSimpleItemListener {
                        override fun onItemListener(i: Int) {
                            showUnBlockTip(i)
                        }
                    })
                }

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                showToast(msg)
                // Only an increment is undone, so a failed refresh at page 0 stays at 0.
                if (mPage > 0) mPage--
            }
        })
    }

    override fun getPageTitle(): String = "我的黑名单"

    fun getSynchronizeState() {
        HttpHelper.getInstance().getSettingBean(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, SecretStateData::class.java)
                if (data != null) {
                    // The title shows the black_limit value from the settings response; on
                    // failure, or when the response parses to null, the title is left unchanged.
                    this@MyBlockListActivity.setPageTitle("我的黑名单(${data.data.black_limit})")
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }

    fun showUnBlockTip(index: Int) {
        showSimpleTipPopup("是否取消拉黑(${mBlockList[index].nickname})?") {
            HttpHelper.getInstance().blockUser(mBlockList[index].uid, false, object : HttpListener {
                override fun onSuccess(data: String?) {
                    data?.let { showToast(it) }
                    // The row stays in the list with a marker added to its nickname, and it
                    // remains there until the next page-0 reload.
                    mBlockList[index].nickname = mBlockList[index].nickname + "[已取消拉黑]"
                    mBlockAdapter?.notifyItemChanged(index)
                    getSynchronizeState()
                }

                override fun onFail(msg: String?) {
                    msg?.let { showToast(it) }
                }
            })
        }
    }

}
