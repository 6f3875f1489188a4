/*
 * Shows a paged list of visit records from the server under a header that shows the exposure start
 * hour and lets the user change it. Refresh sets page to 0 and rebuilds the list, load-more raises
 * page and appends to it, and a failed request moves page back down. The header is inflated in
 * initViewComplete, and the page-0 branch of the list request attaches it, so initHeader must have
 * run before that response arrives or the lateinit headerView throws.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.SecretActivity
import com.ralbedex.shengmo.bean.VisitRecordBean
import com.ralbedex.shengmo.bean.VisitRecordItem
import com.ralbedex.shengmo.kt.bean.ExposureStartTimeBean
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.ShowUserRecordAdapter
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class ShowUserRecordListActivity: NormalListActivity() {

    /**
     * The adapter is built on this same list, so the list is changed in place and never replaced;
     * the adapter only hears of appended items through notifyItemRangeInserted.
     */
    val showList: ArrayList<VisitRecordItem> by lazy {
        ArrayList<VisitRecordItem>()
    }
    lateinit var headerView: View
    var showAdapter: ShowUserRecordAdapter? = null
    /**
     * Zero-based page index sent with each list request; 0 means replace the list, any higher
     * value means append to it.
     */
    var page: Int = 0

    var tvTime: TextView? = null //曝光开始时间
    var tvTip: TextView? = null //提示文字

    override fun initViewComplete() {
        super.initViewComplete()
        initHeader()
        refreshLayout.setOnRefreshListener { //刷新
            page = 0
            getShowRecordData()
        }
        refreshLayout.setOnLoadMoreListener {
            // The page number goes up before the request is sent, and onFail takes it back down,
            // so the next load-more asks for the same page again.
            page++
            getShowRecordData()
        }
    }

    override fun loadData() {
        getShowRecordData()
    }

    private fun getShowRecordData() {
        HttpHelper.getInstance().getShowUserRecorder(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                var bean = GsonUtil.GsonToBean(data, VisitRecordBean::class.java)
                var list = bean.data.list
                // Append branch: with 20 items shown and 10 received, this notifies an insert of
                // 10 items starting at position 20 in showAdapter's own list.
                if (page != 0) {
                    var size = showList.size
                    showList.addAll(list)
                    showAdapter?.notifyItemRangeInserted(size, list.size)
                } else {
                    // Each page-0 response builds a new adapter and header wrapper, adds the same
                    // headerView again, and replaces both the RecyclerView's adapter and its
                    // layout manager.
                    showList.clear()
                    showList.addAll(list)
                    showAdapter = ShowUserRecordAdapter(this@ShowUserRecordListActivity, showList)
                    var adapter = HeaderViewAdapter(showAdapter)
                    adapter.addHeaderView(headerView)
                    rvList.adapter = adapter
                    // A span count of 1 lays the grid out as a single column.
                    var layoutManager = HeaderViewGridLayoutManager(this@ShowUserRecordListActivity, 1, adapter)
                    rvList.layoutManager = layoutManager
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                msg?.showToast()
                // The guard keeps page at 0 when the first page fails, so it never goes negative.
                if (page > 0) page--
            }
        })
    }

    /**
     * 初始化头布局
     */
    fun initHeader() {
        headerView = View.inflate(this, R.layout.app_header_exposure_setting, null)
        tvTime = headerView.findViewById(R.id.tv_exposure_time)
        tvTip = headerView.findViewById(R.id.tv_tip)
        headerView.setOnClickListener { //设置开始曝光的时间
            showChooseTimePop()
        }
        tvTip?.setOnClickListener { //点击跳转到秘籍吧
            startActivity(Intent(this, SecretActivity::class.java))
        }
        getStartTime()
    }

    /**
     * 选择开启曝光时间
     */
    fun showChooseTimePop() {
        var menuList = ArrayList<NormalMenuItem>()
        // The range 0..18 includes both ends, giving 19 entries from 0点 to 18点, so each popup
        // position is the same number as its hour.
        for (i in 0..18) {
            menuList.add(NormalMenuItem(0, "${i}点"))
        }
        var menuPop = NormalMenuPopup(this, menuList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                // The tapped position is sent to the server as the hour, for example position 9 is
                // sent as "9".
                setStartTime(position)
            }
        })
    }

    /**
     * 获取用户曝光的开启时间
     */
    fun getStartTime() {
        HttpHelper.getInstance().getUserExposureStartTime(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                var bean = GsonUtil.GsonToBean(data, ExposureStartTimeBean::class.java).data
                tvTime?.text = "${bean.user_super_time}点"
                tvTip?.text = Html.fromHtml(bean.text_html)
            }

            // A failure is ignored here, so the header keeps the text from its layout.
            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    /**
     * 设置曝光的开启时间
     */
    fun setStartTime(index: Int) {
        HttpHelper.getInstance().setExposureStartTime("$index", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                // The label changes only after the server accepts the new value, and it shows the
                // index that was chosen.
                tvTime?.text = "$index" + "点"
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }

    override fun getPageTitle(): String {
        return "历史曝光次数"
    }



    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ShowUserRecordListActivity::class.java))
        }
    }


}
