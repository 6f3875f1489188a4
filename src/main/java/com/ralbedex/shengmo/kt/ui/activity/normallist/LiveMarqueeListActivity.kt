/*
 * Shows the list of live-room announcements on top of NormalListActivity. Data is loaded through
 * loadData, through pull-to-refresh and again in onRestart. Each load fetches the list with
 * HttpHelper, parses it with GsonUtil and binds it to rvList with a new LiveMarqueeAdapter2. The
 * title's text button opens LiveMarqueeInfoActivity to add an announcement.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LiveMarqueeBean
import com.ralbedex.shengmo.kt.adapter.LiveMarqueeAdapter2
import com.ralbedex.shengmo.kt.ui.activity.LiveMarqueeInfoActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class LiveMarqueeListActivity : NormalListActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LiveMarqueeListActivity::class.java))
        }
    }

    override fun loadData() {
        getMarqueeData()
    }

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.run {
            setBackgroundResource(R.color.line)
            // Load-more is off because the list request takes no paging argument, so one request
            // returns the whole list.
            setEnableLoadMore(false)
            setOnRefreshListener {
                getMarqueeData()
                // The refresh indicator is stopped right away, not when the asynchronous request
                // finishes.
                refreshLayout.finishRefresh()
            }
        }
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.run {
            visibility = View.VISIBLE
            text = "新增"
            setOnClickListener {
                LiveMarqueeInfoActivity.start(this@LiveMarqueeListActivity)
            }
        }
    }

    /**
     * 获取直播间公告数据
     */
    private fun getMarqueeData() {
        HttpHelper.getInstance().getLiveMarqueeList(object : HttpCodeMsgListener {

            override fun onSuccess(data: String?, msg: String?) {

                val beanList = GsonUtil.GsonToBean(
                    data,
                    LiveMarqueeBean::class.java
                ).data
                val list = ArrayList<LiveMarqueeBean.DataBean>()
                list.addAll(beanList)
                rvList.run {
                    // A new adapter replaces the old one on each load.
                    adapter = LiveMarqueeAdapter2(this@LiveMarqueeListActivity, list)
                    layoutManager = LinearLayoutManager(context)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // A null message shows no toast.
                msg?.showToast()
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // Reloading on return makes entries added in LiveMarqueeInfoActivity appear without a
        // manual refresh.
        getMarqueeData()
    }

    override fun getPageTitle(): String {
        return "直播间公告"
    }
}
