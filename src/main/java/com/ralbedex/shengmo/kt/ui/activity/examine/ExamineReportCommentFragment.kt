/*
 * Requests report-comment pages by the zero-based mPage and ends both the refresh and load-more
 * animations whether the request succeeds or fails. Pull-to-refresh resets the page to 0,
 * load-more advances it before loading, and a failure steps it back.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.view.View
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper

class ExamineReportCommentFragment : NormalListFragment(){

    /**
     * Page index sent with each request; only the two listeners and the failure rollback change
     * it.
     */
    var mPage = 0

    override fun loadData() {
        HttpHelper.getInstance().getReportComment(mPage,object : HttpCallback {

            override fun doSucCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Undo load-more's increment so the next load-more asks for the same page again;
                // the guard keeps it at 0 or above.
                if (mPage > 0) mPage--
            }
        })
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            mPage = 0
            loadData()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage++
            loadData()
        }
    }
}
