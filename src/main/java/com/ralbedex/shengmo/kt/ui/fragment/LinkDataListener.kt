/*
 * Fills the home page's horizontal link row from a link response. The section is shown only when
 * the returned list has entries. A tap opens UserInfoActivity with the tapped entry's uid and a
 * "way" extra, through an explicit Intent.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.HomePageLinkBean
import com.ralbedex.shengmo.kt.adapter.RecommendLinkAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class LinkDataListener(private val fragment: HomePageRecommendFragment) : HttpCodeMsgListener {

    override fun onSuccess(data: String?, msg: String?) {
        val linkBean = GsonUtil.GsonToBean(data, HomePageLinkBean::class.java)
        if (linkBean?.data?.list != null) {
            val linkList = linkBean.data.list
            // Only visibility depends on emptiness; an empty list still gets an adapter.
            if (linkList.isEmpty()) {
                fragment.llHomeLink.visibility = View.GONE
            } else {
                fragment.llHomeLink.visibility = View.VISIBLE
            }
            // With no activity, this returns after visibility has been set and attaches nothing.
            val linkAdapter = RecommendLinkAdapter(fragment.activity ?: return, linkList)
            val linkLayoutManager = LinearLayoutManager(fragment.activity)
            linkLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            fragment.rvHomeLink.adapter = linkAdapter
            fragment.rvHomeLink.layoutManager = linkLayoutManager
            linkAdapter.setOnSimpleItemListener(OnSimpleItemListener { position ->
                val intent = Intent(fragment.activity, UserInfoActivity::class.java)
                // The entry is read from the list the adapter was built with, so the position
                // matches what was tapped.
                intent.putExtra("uid", linkList[position].uid)
                intent.putExtra("way", "1")
                fragment.startActivity(intent)
            })
        }
    }

    /**
     * A failure leaves the link row as it was.
     */
    override fun onFail(code: Int, msg: String?) {

    }
}
