/*
 * Shows the pinned strip. The polling-shaped JSON is parsed, and the strip is hidden when the list
 * is empty or the request fails. Otherwise a PollDataAdapter on a horizontal LinearLayoutManager
 * fills rvPollData, and the list scrolls unless it holds a single short title. Tapping an item
 * opens NewDynamicDetailActivity for that item's did.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.bean.PollDataBean
import com.ralbedex.shengmo.kt.adapter.PollDataAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 置顶数据接收
 */
class ToppingDataListener(private val fragment: HomePageRecommendFragment) : HttpCodeMsgListener {

    override fun onSuccess(data: String?, msg: String?) {
        // 轮询
        val pollDataBean = GsonUtil.GsonToBean(data, PollDataBean::class.java)
        val dataBean = pollDataBean.data ?: return
        if(dataBean.list.isEmpty()) {
            fragment.llTopping?.visibility = View.GONE
        } else {
            fragment.llTopping?.visibility = View.VISIBLE
            // If the fragment has no activity the whole method returns here, after the strip was
            // already made visible.
            val adapter = PollDataAdapter(fragment.activity as Context? ?: return, dataBean.list)
            fragment.rvPollData?.adapter = adapter
            fragment.rvPollData?.layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.HORIZONTAL, false)
            // 只有一条且标题较短时不滚动
            if(!(dataBean.list.size <= 1 && dataBean.list[0].title.length <= 5)) {
                fragment.rvPollData?.start()
            }
            adapter.setOnSimpleListener(object : OnSimpleItemListener {
                override fun onItemListener(position: Int) {
                    // Reads the list from this response rather than a fragment field, so indices
                    // match the adapter built here.
                    NewDynamicDetailActivity.start(fragment.activity, dataBean.list[position].did)
                }
            })
        }
    }

    override fun onFail(errCode: Int, msg: String?) {
        fragment.llTopping?.visibility = View.GONE
    }

}
