/*
 * Lists user-profile items awaiting admin review for one review type and state, and lets an admin
 * reject one entry or approve every entry from the top down to a tapped one. Pull-to-refresh,
 * load-more, the business-only toggle and refreshFilter all set or advance mPage and then call
 * getExamineData. That call replaces the list when mPage is 0 and appends to it otherwise. On a
 * first-page load, startId takes the uid of the first item, and batch approvals send it to the
 * server. A single MediaPlayer is reused for voice clips and released when the fragment is
 * destroyed.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineUserInformationBean
import com.ralbedex.shengmo.kt.bean.ExamineUserInformationItem
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.ExamineUserInformationAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalExamineInfoFragment
import com.ralbedex.shengmo.kt.ui.view.AdminRejectPop
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.io.IOException

class ExamineUserInformationFragment : NormalExamineInfoFragment() {
    /**
     * Read lazily from the arguments set in newInstance, so arguments must be set before the first
     * access; a missing key becomes an empty string.
     */
    val type by lazy { arguments.getString("type") ?: "" }
    val state by lazy { arguments.getString("state") ?: "" }

    /**
     * Holds "0" or "1". The toggle flips it, and it is sent with every list request.
     */
    var isBusiness = "0"
    var keyword = ""
    /**
     * Page index starting at 0; 0 replaces the list, and any higher value appends to it.
     */
    var mPage = 0

    /**
     * One list instance is shared with each adapter, so adapter positions index directly into it.
     */
    val examineList by lazy { arrayListOf<ExamineUserInformationItem>() }
    var examineAdapter: ExamineUserInformationAdapter? = null

    override fun initView(rootView: View) {
        super.initView(rootView)

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mPage = 0
                startId = ""
                getExamineData()
            }
        })
        refreshLayout.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Advanced before the request; onFail steps it back if the request fails.
                mPage += 1
                getExamineData()
            }
        })

        tvOnlyBusiness.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // For example, "0" becomes "1" and the switchon drawable is shown; tapping again
                // returns to "0" and switchoff.
                isBusiness = if (isBusiness == "0") "1" else "0"
                tvOnlyBusiness.setBackgroundResource(
                    if (isBusiness == "1") R.drawable.switchon
                    else R.drawable.switchoff
                )
                // Reloads from the first page so the list matches the new filter; startId is not
                // cleared here.
                mPage = 0
                getExamineData()
            }
        })

        // Restores the date range from preferences, using the same keys that refreshFilter reads.
        start = getSpValue("examineDateStrStart", "")
        end = getSpValue("examineDateStrEnd", "")
    }

    override fun loadData() {
        startId = ""
        getExamineData()
    }

    /**
     * Set to the uid of the first item whenever a first page loads with results.
     */
    var startId = ""
    var start = ""
    var end = ""
    /** 获取审核数据 */
    private fun getExamineData() {
        HttpHelper.getInstance().getExamineUserInformationList(type, state, keyword, isBusiness, mPage, start, end, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Both are finished whichever gesture started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val list = GsonUtil.GsonToBean(data, ExamineUserInformationBean::class.java).data.list
                if (mPage != 0) {
                    // Taken before addAll so the insert starts at the old end; with 20 items and
                    // 20 new ones, rows 20 to 39 are inserted.
                    val position = examineList.size
                    examineList.addAll(list)
                    examineAdapter?.notifyItemRangeInserted(position, list.size)

                } else {
                    /** 第一次获取列表锁定 startId */
                    examineList.clear()
                    examineList.addAll(list)
                    if (examineList.isNotEmpty()) startId = examineList[0].uid
                    // A new adapter is built on every first-page load and its listener attached
                    // below; appended pages reuse it.
                    examineAdapter = ExamineUserInformationAdapter(
                        activity,
                        examineList,
                        type)
                    // An empty result wraps the adapter in a HeaderViewAdapter with an empty-state
                    // header in a one-column grid; a later non-empty first page switches back to
                    // the plain adapter and a linear layout.
                    if (examineList.isEmpty()){
                        initEmptyHeader()
                        val headerAdapter = HeaderViewAdapter(examineAdapter)
                        headerAdapter.addHeaderView(viewEmptyHeader)

                        rvSearchResult.adapter = headerAdapter
                        rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity,1,headerAdapter)
                    }else{
                        rvSearchResult.adapter = examineAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    }

                    /** 回调 */
                    examineAdapter?.setOnExamineListener(object : ExamineUserInformationAdapter.OnExamineListener {
                        override fun doExamineClick(index:Int) {
                            showAdminPop(index)
                        }

                        override fun doExaminePlayVoice(index:Int) {
                            playVoice(examineList[index].media)
                        }
                    })
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Rolls the page back so the next load-more requests the same page again.
                if (mPage != 0) mPage -= 1
            }
        })
    }

    /** 点击展示弹出选项 */
    fun showAdminPop(position:Int) {
        // Menu rows map to 0 reject, 1 a separator that does nothing, and 2 batch approve.
        val list = arrayListOf<NormalMenuItem>()
        list.add(NormalMenuItem(0, "拒绝"))
        list.add(NormalMenuItem(0, "------"))
        list.add(NormalMenuItem(0, "上方批量通过"))
        val menuPop = NormalMenuPopup(activity, list)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            // position_ is the menu row, and position is the list row captured from the outer
            // call.
            override fun onItemListener(position_: Int) {
                menuPop.dismiss()
                when (position_) {
                    0 -> showRejectReasonPop(position) // 拒绝
                    2 -> batchPassExamine(position)     // 批量通过
                }
            }
        })
    }

    /** 弹出拒绝原因 */
    fun showRejectReasonPop(position: Int) {
        // Reason code by review type: 13 for nickname or introduce, 16 for media, and 12 for any
        // other type.
        var typeCode = 12
        if (type == "nickname" || type == "introduce") typeCode = 13
        if (type == "media") typeCode = 16
        val pop = AdminRejectPop(activity, typeCode)
        pop.showPopupWindow()
        pop.setOnFeedbackListener(object : AdminRejectPop.OnFeedbackListener {
            override fun doFeedback(content: String) {
                rejectExamine(position, content)
            }
        })
    }

    /** 拒绝 */
    fun rejectExamine(position: Int, reason: String) {
        // The same uid is passed as both range arguments of batchDelete.
        val uid = examineList[position].uid
        HttpHelper.getInstance().batchDelete(uid, uid, type, reason, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                // The item stays in the list; only its nickname text is replaced and the row
                // redrawn.
                examineList[position].nickname = "已拒绝"
                examineAdapter?.notifyItemChanged(position)
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /** 批量通过 */
    fun batchPassExamine(position: Int) {
        val uid = examineList[position].uid
        // subList excludes its end index, so position + 1 includes the tapped row; for example,
        // position 2 covers rows 0, 1 and 2.
        val thisList = examineList.subList(0, position + 1)
        val uids = thisList.map {
            return@map it.uid
        }.run { this.toPicStr() }
        HttpHelper.getInstance().batchPass(startId, uid, uids, type, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                // After approval, the list reloads from the first page and startId is set again
                // from the new first item.
                mPage = 0
                startId = ""
                getExamineData()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /** 播放语音 */
    var player: MediaPlayer? = null
    fun playVoice(url: String) {
        if (url.isEmpty()) {
            "没有音频地址".showToast()
            return
        }
        // Created once and reused; reset returns it to the idle state so a new source can be set
        // even while a clip is playing.
        if (player == null) player = MediaPlayer()
        player?.reset()
        try {
            player?.setDataSource(url)
            // prepare blocks the calling thread until the stream is ready.
            player?.prepare()
            player?.start()
        } catch (e: IOException) {
            // Returns the player to idle after a failed load so the next call can set a source.
            player?.reset()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any playback before releasing the player's native resources.
        player?.stop()
        player?.release()
    }

    lateinit var viewEmptyHeader: View
    /**
     * Inflated again each time a first page comes back empty.
     */
    private fun initEmptyHeader(){
        viewEmptyHeader = View.inflate(activity, R.layout.app_layout_empty_header, null)
    }

    /** 筛选刷新 */
    fun refreshFilter(choosedItem:Int){
        // A value of 1 clears the date range, 2 reloads the saved range, and any other value keeps
        // the current one; autoRefresh then triggers the refresh listener above.
        if (choosedItem == 1){
            start = ""
            end = ""
        } else if (choosedItem == 2){
            start = getSpValue("examineDateStrStart", "")
            end = getSpValue("examineDateStrEnd", "")
        }
        refreshLayout.autoRefresh()
    }

    companion object {
        /**
         * Stores type and state in the arguments bundle that the lazy properties read.
         */
        fun newInstance(type: String, state: String): ExamineUserInformationFragment {
            val bundle = Bundle().apply {
                putString("type", type)
                putString("state", state)
            }
            return ExamineUserInformationFragment().apply {
                arguments = bundle
            }
        }
    }
}
