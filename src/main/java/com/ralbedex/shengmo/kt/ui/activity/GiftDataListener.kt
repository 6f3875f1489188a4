/*
 * Fills the activity's gift wall from the server reply. The parsed gift list feeds a horizontal
 * HighGiftAdapter, both wall views are made visible, and tapping any item opens the activity's
 * gift wall page. Failures are ignored.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.kt.adapter.HighGiftAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class GiftDataListener(private val activity: HighEndUserActivity) : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        val giftBean = GsonUtil.GsonToBean(data, UserGiftWallBean::class.java)
        // With an empty gift list nothing is touched, so the wall views keep whatever visibility
        // they already had.
        giftBean.data.let { bean ->
            if (bean.giftArr.isNotEmpty()) {
                val adapter = HighGiftAdapter(context = activity, giftList = bean.giftArr)
                val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                activity.rvGiftWall.adapter = adapter
                activity.rvGiftWall.layoutManager = manager
                activity.llGiftWall.visibility = View.VISIBLE
                activity.rvGiftWall.visibility = View.VISIBLE
                // The tapped position is not used; every item leads to the same page.
                adapter.setOnSimpleItemListener(OnSimpleItemListener {
                    activity.gotoHighGiftWallPage()
                })
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {

    }
}
