/*
 * Fills the horizontal row of rewarded dynamics. The JSON is parsed, the list is stored on the
 * fragment as dynamicList, and the row is hidden when that list is empty. Each successful response
 * sets a new RewardingDynamicAdapter and a horizontal LinearLayoutManager on rvRewardDynamic.
 * Tapping an item opens NewDynamicDetailActivity with that item's did. onFail changes nothing, so
 * the row keeps whatever it showed before.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.bean.HomePageDynamicBean
import com.ralbedex.shengmo.kt.adapter.RewardingDynamicAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 打赏动态列表接收
 */
class RewardingDataListener(private val fragment: HomePageRecommendFragment) : HttpCodeMsgListener {

    override fun onSuccess(data: String?, msg: String?) {
        // The parse result, data and list must all be non-null; if any is null the call ends with
        // the views untouched.
        val bean = GsonUtil.GsonToBean(data, HomePageDynamicBean::class.java) ?: return
        val dataBean = bean.data ?: return
        val listBean = dataBean.list ?: return

        fragment.dynamicList = listBean

        if(fragment.dynamicList?.isEmpty() == true) {
            fragment.llRewardDynamic?.visibility = View.GONE
        } else {
            fragment.llRewardDynamic?.visibility = View.VISIBLE
        }

        fragment.dynamicList?.let {
            // Without an attached activity the adapter setup is skipped, although the row's
            // visibility was already set above.
            val adapter = RewardingDynamicAdapter(fragment.activity ?: return@let, it)
            val manager = LinearLayoutManager(fragment.activity)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            fragment.rvRewardDynamic?.adapter = adapter
            fragment.rvRewardDynamic?.layoutManager = manager

            adapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                override fun onItemListener(position: Int) {
                    // it is the list captured for this adapter, so the clicked position indexes
                    // the same data the adapter was given.
                    NewDynamicDetailActivity.start(fragment.activity, it[position].did)
                }

            })
        }
    }

    override fun onFail(errCode: Int, msg: String?) {
    }

}
