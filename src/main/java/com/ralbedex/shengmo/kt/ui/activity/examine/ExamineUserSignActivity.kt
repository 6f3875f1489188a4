/*
 * Shows a screen for reviewing user signatures as a list, using the refreshLayout and rvList that
 * come from NormalListActivity. The first load, pull-to-refresh and load-more all call
 * getExamineData. That method empties examineList, fills it with ten sample entries and attaches a
 * new adapter each time.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.bean.ExamineUserSignItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.ExamineUserSignAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ExamineUserSignActivity : NormalListActivity() {

    private var mPage = 0
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val examineList by lazy { arrayListOf<ExamineUserSignItem>() }
    private var examineAdapter: ExamineUserSignAdapter? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExamineUserSignActivity::class.java))
        }
    }

    override fun loadData() {
        getExamineData()
    }

    /**
     * super runs first so the inherited views are ready before their listeners are attached.
     */
    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getExamineData()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage++
            getExamineData()
        }
    }

    private fun getExamineData() {
        examineList.clear()
        // Fills the list with ten local sample entries
        var index = 0
        // index is increased before each entry is built, so the ten labels are numbered 1 to 10
        // rather than 0 to 9.
        while (index<10){
            index++
            examineList.add(ExamineUserSignItem("123","","用户$index","时间$index","签名巴拉巴拉巴拉$index"))
        }
        // A new adapter and layout manager are set on every call, so each refresh or load-more
        // redraws the whole list from the top.
        examineAdapter = ExamineUserSignAdapter(this, examineList)
        rvList.adapter = examineAdapter
        rvList.layoutManager = LinearLayoutManager(this)

    }

    override fun getPageTitle(): String {
        return "签名审核"
    }

}
