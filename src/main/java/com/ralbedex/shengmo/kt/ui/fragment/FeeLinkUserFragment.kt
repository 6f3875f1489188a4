/*
 * Loads the link users for the current linkType in one request, with load-more off. Each success
 * rebuilds the grid's adapter and three-column layout manager. showMenu lets the user pick another
 * type, which triggers a reload. reportScreenShot sends the rows now on screen to the server as
 * JSON. linkUserList is the single list behind the adapter, the tap handler and the report.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.FeeLinkingBean
import com.ralbedex.shengmo.kt.adapter.FeeLinkingAdapter
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 连麦: the users who take paid voice or video links, three a row; a tap opens the user's page
 * (way "1", as the home page's link row does). The menu filters by the kind of link.
 */
class FeeLinkUserFragment : NormalListFragment() {

    val linkUserList = ArrayList<FeeLinkingBean.DataBean.ListBean>()
    var linkAdapter: FeeLinkingAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    /** The kind of link shown: 1 all, 2 voice, 3 video. */
    var linkType = 1

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { getLinkUserData() }
    }

    override fun loadData() {
        getLinkUserData()
    }

    fun getLinkUserData() {
        HttpHelper.getInstance().getHomePageLinkData(linkType, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A missing list returns here with no change to the page. So does a fragment no
                // longer attached to an activity, on the next line.
                val list = GsonUtil.GsonToBean(data, FeeLinkingBean::class.java)?.data?.list ?: return
                val context = activity ?: return
                // An empty list goes to showLoadError with the server message. The rows below are
                // still replaced.
                if (list.isEmpty()) showLoadError(false, true, msg) else showLoadComplete()
                linkUserList.clear()
                linkUserList.addAll(list)
                linkAdapter = FeeLinkingAdapter(context, linkUserList)
                gridLayoutManager = GridLayoutManager(context, 3)
                rvSearchResult.adapter = linkAdapter
                rvSearchResult.layoutManager = gridLayoutManager
                linkAdapter?.setOnSimpleItemListener(OnSimpleItemListener { position ->
                    val intent = Intent(context, UserInfoActivity::class.java)
                    // The list is read at tap time, so the tap uses the rows currently loaded.
                    intent.putExtra("uid", linkUserList[position].uid)
                    intent.putExtra("way", "1")
                    startActivity(intent)
                })
            }

            override fun onFail(code: Int, msg: String?) {
                showLoadError(true, true, msg)
            }
        })
    }

    /** The filter of the link page (the live tab's right button on this page). */
    fun showMenu() {
        val context = activity ?: return
        val items = resources.getStringArray(R.array.fee_link_types).map { NormalMenuItem(0, it) }
        val pop = NormalMenuPopup(context, items)
        pop.setOnSimpleItemListener(OnSimpleItemListener { position ->
            pop.dismiss()
            // Menu positions start at 0 and types start at 1. The first entry, position 0, gives
            // type 1 (all).
            linkType = position + 1
            getLinkUserData()
        })
        pop.showPopupWindow()
    }

    /**
     * Does nothing before the first successful load, since there is no layout manager yet.
     */
    fun reportScreenShot() {
        gridLayoutManager?.run {
            val first = findFirstVisibleItemPosition()
            val last = findLastVisibleItemPosition()
            // Skips the report when no row is visible (first is -1).
            if (first < 0 || last < first) return
            // subList's end is exclusive, hence last + 1. Example: rows 3 to 8 on screen send 6
            // users.
            HttpHelper.getInstance().reportScreenShotString(GsonUtil.toJson(linkUserList.subList(first, last + 1)))
        }
    }
}
