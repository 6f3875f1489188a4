/*
 * Handles the collected-face response. It parses the data into CollectFaceBean, refills the
 * activity's collectFaceList and shows it in a five-column grid in the face fragment's custom face
 * view. Item clicks and long clicks go to listeners built from this object, which reach the
 * activity through the InitCollectFaceListener property. Failures are ignored.
 */
package com.ralbedex.shengmo.tim.newtim

import android.support.v7.widget.GridLayoutManager
import com.ralbedex.shengmo.kt.adapter.CustomFaceCollectMenuAdapter
import com.ralbedex.shengmo.kt.bean.CollectFaceBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * 收藏表情包回调
 */
class TIMC2CChatCollectFaceCallback(override val activity: TIMC2CChatActivity) : HttpCodeMsgListener, InitCollectFaceListener {

    override fun onSuccess(data: String?, msg: String?) {
        val map = GsonUtil.GsonToBean(data, CollectFaceBean::class.java)
        val collectFaceData = map.data
        // The adapter below is built on this same list, so the list is cleared and refilled in
        // place rather than replaced.
        activity.collectFaceList.clear()
        activity.collectFaceList.addAll(collectFaceData)
        val collectFaceMenuAdapter = CustomFaceCollectMenuAdapter(activity, activity.collectFaceList)
        val gridLayoutManager = GridLayoutManager(activity, 5)
        activity.chatFragment.chatView.inputLayout?.faceFragment?.customFaceView?.let {
            it.setAdapter(collectFaceMenuAdapter)
            it.setLayoutManager(gridLayoutManager)
        }
        collectFaceMenuAdapter.setOnSimpleItemListener(CollectFaceItemListener(this))
        collectFaceMenuAdapter.setOnFaceLongClickListener(CollectFaceClickListener(this))
    }

    override fun onFail(code: Int, msg: String?) = Unit
}
