/*
 * Parses the custom face category response and builds a horizontal CustomFaceMenuAdapter, which it
 * stores on the activity. It then attaches that adapter to the face fragment's menu view. Choosing
 * a category switches the fragment's show type and loads that category's children through the
 * activity. Failures are ignored.
 */
package com.ralbedex.shengmo.tim.newtim

import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.adapter.CustomFaceMenuAdapter
import com.ralbedex.shengmo.kt.bean.CustomFaceBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 自定义表情加载回调
 */
class TIMC2CChatCustomFaceDataListener(private val activity: TIMC2CChatActivity) : HttpCodeMsgListener {

    override fun onSuccess(data: String?, msg: String?) {
        val map = GsonUtil.GsonToBean(data, CustomFaceBean::class.java)
        val initCustomFaceData = map.data
        // Replaces any adapter from an earlier load, and the face menu listener's unchoose
        // callback uses whichever adapter is stored here.
        activity.menuAdapter = CustomFaceMenuAdapter(activity, initCustomFaceData)
        val faceFragment = activity.chatFragment.chatView.inputLayout.faceFragment
        val customFaceMenuView = faceFragment.customFaceMenuView
        customFaceMenuView.setAdapter(activity.menuAdapter)
        customFaceMenuView.setLayoutManager(
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        )
        activity.menuAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                activity.chatFragment.chatView.inputLayout.faceFragment.setShowFaceType(3)
                // position indexes the same list given to the adapter, so the clicked item and its
                // category stay aligned.
                activity.initCustomFace(initCustomFaceData[position].children)
            }
        })
    }

    override fun onFail(code: Int, msg: String?) = Unit
}
