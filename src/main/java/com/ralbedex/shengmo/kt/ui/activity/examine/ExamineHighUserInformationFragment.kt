/*
 * Loads pages of high-user examine records through HttpHelper2 into examineList and shows them in
 * rvSearchResult. Refresh, load-more and the business-only toggle all set mPage and call
 * getExamineData, which rebuilds the adapter when mPage is 0 and appends rows otherwise. Tapping a
 * row opens a menu that leads either to a reject-with-reason request for that record or to one
 * pass request for every record from the top down to it. A successful batch pass reloads from page
 * 0, and a reject only relabels the row in place.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineHighUserInfoBean
import com.ralbedex.shengmo.kt.bean.ExamineHighUserInfoItem
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.ExamineHighUserInfoAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalExamineInfoFragment
import com.ralbedex.shengmo.kt.ui.view.AdminRejectPop
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import java.io.IOException

class ExamineHighUserInformationFragment :NormalExamineInfoFragment() {

    companion object {
        /**
         * Only "state" is put into the arguments, and it is later sent as the list filter.
         */
        fun newInstance(state: String): ExamineHighUserInformationFragment {
            val args = Bundle()
            args.putString("state", state)
            val fragment = ExamineHighUserInformationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily from the arguments and empty when absent; it only picks the reason length limit
     * in showRejectReasonPop.
     */
    val type by lazy {
        arguments.getString("type")?:""
    }
    val state by lazy {
        arguments.getString("state")?:""
    }
    /**
     * Sent as the string "0" or "1", flipped by tvOnlyBusiness.
     */
    var isBusiness = "0"
    var keyword = ""
    /**
     * Zero-based page index: 0 replaces the whole list, any higher value appends to it.
     */
    var mPage = 0
    val examineList by lazy {
        arrayListOf<ExamineHighUserInfoItem>()
    }
    var examineAdapter: ExamineHighUserInfoAdapter? = null
    lateinit var viewEmptyHeader: View
    /**
     * Holds the uid of the first row after a page-0 load that returned rows, and is cleared before
     * each reload from the top.
     */
    var startId = ""

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            mPage = 0
            startId = ""
            getExamineData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; doFailCallback steps it back, so a retry asks for
            // the same page again.
            mPage++
            getExamineData()
        }
        tvOnlyBusiness.setOnClickListener {
            // Restarts at page 0, so the success callback clears the old rows before adding the
            // filtered ones.
            isBusiness = if (isBusiness == "0") "1" else "0"
            tvOnlyBusiness.setBackgroundResource(if (isBusiness == "1") R.drawable.switchon else R.drawable.switchoff)
            mPage = 0
            getExamineData()
        }
    }

    override fun loadData() {
        startId = ""
        getExamineData()
    }

    private fun getExamineData() {
        HttpHelper2.getExamineHighUserList(state, isBusiness, mPage,object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val list = GsonUtil.GsonToBean(response, ExamineHighUserInfoBean::class.java).data.list

                // Append case: with 20 rows shown and 10 returned, rows 20 to 29 are reported as
                // inserted.
                if(mPage != 0){
                    val insertCount = examineList.size
                    examineList.addAll(list)
                    examineAdapter?.notifyItemRangeInserted(insertCount,list.size)
                }else{
                    examineList.clear()
                    examineList.addAll(list)
                    if (examineList.isNotEmpty()) startId = examineList[0].uid
                    // A new adapter is built on every page-0 load, which is why the examine
                    // listener is attached again below.
                    examineAdapter = ExamineHighUserInfoAdapter(activity, examineList)
                    // An empty result is wrapped in HeaderViewAdapter so the empty-state header
                    // shows, using a grid layout with one column.
                    if (examineList.isEmpty()){
                        initEmptyHeader()
                        val adapter = HeaderViewAdapter(examineAdapter)
                        adapter.addHeaderView(viewEmptyHeader)
                        rvSearchResult.adapter = adapter
                        rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, adapter)
                    }else {
                        rvSearchResult.adapter = examineAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    }
                    examineAdapter?.setOnExamineListener(onExamineListener = object :ExamineHighUserInfoAdapter.OnExamineListener{
                        override fun doExamineClick(index: Int) {
                            showAdminPop(index)                        }

                        override fun doExaminePlayVoice(index: Int) {
                        }
                    })
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // A failed first page leaves mPage at 0.
                if (mPage > 0) mPage--
            }
        })
    }

    /**
     * Menu positions are 0 for reject, 1 for the separator line, which does nothing, and 2 for
     * batch pass.
     */
    fun showAdminPop(index: Int) {
        //当作普通pop来使用
        val list = arrayListOf<NormalMenuItem>(NormalMenuItem(0, "拒绝"))
        list.add(NormalMenuItem(0, "------"))
        list.add(NormalMenuItem(0, "上方批量通过"))

        val menuPop = NormalMenuPopup(activity, list)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                when (position) {
                    0 -> {
                        showRejectReasonPop(index)
                    }
                    2 -> {
                        batchPassExamine(index)
                    }
                }

            }
        })
    }

    fun showRejectReasonPop(index:Int) {
        // Limit is 13 for nickname or introduce, 16 for media and 12 otherwise, so an empty type
        // gives 12.
        var limit = if (type == "nickname" || type == "introduce") 13 else 12
        if (type == "media") limit = 16
        var pop = AdminRejectPop(activity, limit)
        pop.showPopupWindow()
        pop.setOnFeedbackListener(object : AdminRejectPop.OnFeedbackListener {
            override fun doFeedback(content: String) {
                rejectExamine(index, content)
            }
        })

    }

    fun rejectExamine(index: Int,reason:String) {
        val recordId = examineList[index].record_id
        HttpHelper2.highExamineRefuse(recordId,reason,object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // The record stays in the list and only its nickname text is swapped for the
                // rejected marker, followed by a redraw of that one row.
                examineList[index].nickname = "已拒绝"
                examineAdapter?.notifyItemChanged(index)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    fun batchPassExamine(index: Int) {
        // Includes the tapped row: index 2 sends the ids of rows 0, 1 and 2 in one request.
        val map = examineList.subList(0,index+1)
        val recordIDStr = toPicStr(map.map { item -> item.record_id })

        HttpHelper2.highExaminePass(recordIDStr,object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // On success the list is reloaded from the first page instead of removing rows
                // locally.
                mPage = 0
                startId = ""
                getExamineData()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }


    var player: MediaPlayer? = null
    @Throws(IOException::class)
    fun playVoice(url: String) {
        // An empty url only shows a toast and plays nothing.
        if(url.isEmpty()) {showToast("没有音频地址");return}
        // One player is reused, and reset() returns it to the idle state so setDataSource accepts
        // a new url; prepare() blocks until the source is ready.
        if (player == null) player = MediaPlayer()
        player?.apply {
            reset()
            //设置资源路径,其中path可以为本地路径，也可以是网络路径
            setDataSource(url)
            prepare()
            start()
        }

    }



    /**
     * Stops and releases the player if one was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.stop()
        player?.release()
    }

    /**
     * Must run before viewEmptyHeader is read, since the lateinit field has no value until then; a
     * new view is inflated on each empty load.
     */
    private fun initEmptyHeader() {
        viewEmptyHeader = View.inflate(activity, R.layout.app_layout_empty_header, null)
    }

}
