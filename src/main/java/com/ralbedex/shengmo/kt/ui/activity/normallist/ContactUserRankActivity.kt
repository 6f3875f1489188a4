/*
 * Shows a paged ranking list of users fetched from the server, with a title-bar label that
 * switches between two sort modes. Pull-to-refresh sets page to 0 and load-more increments it;
 * both then call getRankData, which sends the current page and contactSort. On success, page 0
 * replaces the list and rebuilds the adapter, while later pages append and notify only the
 * inserted range. On failure the load-more increment is rolled back.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.bean.ContactUserBean
import com.ralbedex.shengmo.kt.adapter.ContractUserRankAdapter
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * description: 门槛用户排行榜
 */
class ContactUserRankActivity : NormalListActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactUserRankActivity::class.java))
        }
    }

    /**
     * The adapter is built around this same list instance, so items appended here appear once the
     * adapter is notified.
     */
    val contactList: ArrayList<ContactUserBean.DataBean.ListBean> by lazy {
        arrayListOf<ContactUserBean.DataBean.ListBean>()
    }

    var contactUserAdapter: ContractUserRankAdapter? = null

    /**
     * Zero means the first page: its result replaces the list instead of being appended.
     */
    var page = 0

    /**
     * 排序方式
     *
     * @see contactSort 1:数量排序 2:收益排序
     */
    var contactSort = ""

    override fun loadData() {
        getRankData()
    }

    override fun initViewComplete() {
        super.initViewComplete()

        refreshLayout.setOnRefreshListener {
            page = 0
            getRankData()
        }

        refreshLayout.setOnLoadMoreListener {
            page++
            getRankData()
        }

        tvNormalTitleMore.visibility = View.VISIBLE
        ivNormalTitleMore.visibility = View.GONE

        // The stored sort mode defaults to "1" and is read before refreshSortView so the label
        // matches it from the start.
        contactSort = getSpValue("contact_sort", "1")
        refreshSortView()

        // Toggles between "1" and "2"; the new value takes effect on the next getRankData call,
        // which reads contactSort when it builds the request.
        tvNormalTitleMore.setOnClickListener {
            //切换排序方式的时候，刷新页面
            if (contactSort == "1") {
                contactSort = "2"
                refreshLayout.autoRefresh()
                refreshSortView()
            } else {
                contactSort = "1"
                refreshLayout.autoRefresh()
                refreshSortView()
            }
        }
    }

    fun refreshSortView(){
        // Label "数量" goes with sort "1" and "收益" with any other value, matching the 1/2 meaning
        // documented on contactSort.
        tvNormalTitleMore.text = if(contactSort == "1"){
            "数量∨"
        } else {
            "收益∨"
        }
    }

    fun getRankData() {
        HttpHelper.getInstance().getMKUserRankList(page, contactSort, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val contactUserBean = GsonUtil.GsonToBean(data, ContactUserBean::class.java)

                val reportListData = contactUserBean.data

                // The start index is taken before addAll, so with 20 items shown and 20 returned,
                // rows 20 to 39 are notified.
                if (page != 0) {
                    val startIndex = contactList.size
                    contactList.addAll(reportListData.list)
                    contactUserAdapter?.notifyItemRangeInserted(startIndex, reportListData.list.size)
                } else {
                    contactList.clear()
                    contactList.addAll(reportListData.list)

                    // A new adapter and layout manager are set on every first-page load, which
                    // redraws the whole list.
                    contactUserAdapter =
                        ContractUserRankAdapter(this@ContactUserRankActivity, contactList)
                    rvList.adapter = contactUserAdapter
                    rvList.layoutManager = LinearLayoutManager(this@ContactUserRankActivity)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                msg?.showToast()
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 0 is never decremented.
                if (page > 0) page--
            }

        })
    }

    override fun getPageTitle() = "门槛用户排行榜"
}
