/*
 * Fills the home page's horizontal dynamic row from a dynamic-list response. The parsed list is
 * stored on the fragment, and the section is shown only when that list is non-empty. A tap on an
 * item opens the detail screen for that item's did.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.bean.HomePageDynamicBean
import com.ralbedex.shengmo.kt.adapter.RecommendDynamicAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class DynamicDataListener(private val fragment: HomePageRecommendFragment) : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        val homePageDynamicBean = GsonUtil.GsonToBean(data, HomePageDynamicBean::class.java)
        if (homePageDynamicBean?.data?.list != null) {
            // An empty list still replaces the stored one and gets an adapter; only the section is
            // hidden.
            fragment.dynamicList = homePageDynamicBean.data.list
            if (fragment.dynamicList?.isEmpty() == true){
                fragment.llHomeDynamic?.visibility = View.GONE
            }else{
                fragment.llHomeDynamic?.visibility = View.VISIBLE
            }
            fragment.dynamicList?.let {
                // With no activity, this returns after visibility has already been updated, and no
                // adapter is attached.
                val dynamicAdapter = RecommendDynamicAdapter(fragment.activity ?: return, it)
                val dynamicLayoutManager = LinearLayoutManager(fragment.activity)
                dynamicLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                fragment.rvHomeDynamic?.adapter = dynamicAdapter
                fragment.rvHomeDynamic?.layoutManager = dynamicLayoutManager
                // `it` is the list the adapter was built from, so each click position indexes the
                // same items that are shown.
                dynamicAdapter.setOnSimpleItemListener(OnSimpleItemListener { position ->
                    NewDynamicDetailActivity.start(fragment.activity, it[position].did)
                })
            }
        }
    }

    /**
     * A failure changes nothing, so the row keeps its earlier visibility and content.
     */
    override fun onFail(code: Int, msg: String?) {

    }

}
