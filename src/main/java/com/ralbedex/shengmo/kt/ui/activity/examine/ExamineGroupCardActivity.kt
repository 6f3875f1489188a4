/*
 * Shows a paged list of group cards waiting for review and lets the reviewer reject one card or
 * pass it together with every card above it. Pull-to-refresh sets mPage to 0 and load-more raises
 * it, then both call getExamineData. On success, page 0 rebuilds the shared examineList and a new
 * adapter, while later pages append to that list. Tapping a row opens a two-entry menu whose
 * choice goes to examineGroupCard, which sends the chosen ids to the batch endpoint. After a pass
 * the whole list reloads; after a reject only that row is marked.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.bean.ExamineGroupCardBean
import com.ralbedex.shengmo.kt.bean.ExamineGroupCardItem
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.bean.NormalResultBean
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.ExamineGroupCardAdapter
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader

class ExamineGroupCardActivity : NormalListActivity() {


    override fun getPageTitle() = "群名片审核"

    override fun loadData() {
        getExamineData()
    }

    /**
     * Load-more raises the page before fetching, and the failure path in getExamineData steps it
     * back again.
     */
    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getExamineData()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage += 1
            getExamineData()
        }
    }

    /**
     * The adapter reads from this same list, so the row indices it reports are positions in
     * examineList. subList in examineGroupCard depends on that.
     */
    val examineList by lazy { ArrayList<ExamineGroupCardItem>() }
    var examineAdapter: ExamineGroupCardAdapter? = null
    /**
     * Zero-based page number sent with every list request.
     */
    var mPage = 0

    fun getExamineData() {
        HttpHelper.getInstance().getExamineGroupCardList(mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val type = object : TypeToken<NormalResultBean<ExamineGroupCardBean>>() {
                }.type
                val bean = Gson().fromJson<NormalResultBean<ExamineGroupCardBean>>(StringReader(response), type)
                bean?.run {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // Later pages append, then notify only the new range. For example, with 20
                    // rows shown and 10 returned, positions 20 to 29 are inserted.
                    if (mPage != 0) {
                        val size = examineList.size
                        examineList.addAll(data.list)
                        examineAdapter?.notifyItemRangeInserted(size, data.list.size)
                    } else {
                        examineList.clear()
                        examineList.addAll(data.list)
                        examineAdapter = ExamineGroupCardAdapter(this@ExamineGroupCardActivity, examineList)
                        rvList.adapter = examineAdapter
                        rvList.layoutManager = LinearLayoutManager(this@ExamineGroupCardActivity)
                        examineAdapter?.setOnItemExamineListener {
                            showExamineGroupCardPop(it)
                        }
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                showToast(msg)
                // Undoes the load-more increment so the next attempt asks for the same page. The
                // mPage > 0 check keeps it from going below zero.
                if (mPage > 0) mPage--
            }

        })
    }

    fun showExamineGroupCardPop(index: Int) {
        val menuList = ArrayList<NormalMenuItem>()
        menuList.add(NormalMenuItem(0, "拒绝群名片"))
        menuList.add(NormalMenuItem(0, "上方批量通过"))
        val menuPop = NormalMenuPopup(this, menuList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener({
            menuPop.dismiss()
            // The branch is picked by a substring of the label text, not by menu position, so
            // editing the labels changes which action runs.
            if (menuList[it].content.contains("拒绝")) { //拒绝
                // 传入当前下标
                examineGroupCard(index, false)
            } else if (menuList[it].content.contains("通过")) { //通过
                // 传入当前下标，通过当前及上方所有数据
                examineGroupCard(index, true)
            }
        })
    }

    /**
     * When passing, the ids of rows 0 through index are joined with toPicStr. For example, index 2
     * sends the first three ids. When rejecting, only examineList[index].id is sent.
     */
    fun examineGroupCard(index: Int, isPass: Boolean) {
        val picIds =
                if (isPass) {
                    // 批量通过传入当前及上方所有数据id
                    examineList.subList(0, index + 1).map { it.id }.toPicStr()
                } else {
                    // 拒绝传入当前数据id
                    examineList[index].id
                }
        // The first argument is "1" for a pass and "2" for a reject.
        val api = if (isPass) "1" else "2"
        HttpHelper.getInstance().batchExamineGroupCard(api, picIds, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // A pass reloads the list through the refresh layout instead of editing rows in
                // place. A reject sets that row's group_pic to "reject" and redraws only that row.
                if (isPass) {
                    refreshLayout.autoRefresh()
                } else {
                    examineList[index].group_pic = "reject"
                    examineAdapter?.notifyItemChanged(index)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }

        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExamineGroupCardActivity::class.java))
        }
    }
}
