/*
 * Receives the collected-face list from a network call, refills the group chat activity's
 * collectFaceList in place and shows it as a five-column grid in the face panel. A tap sends the
 * chosen face as a custom face message, and a long press opens the face popup for it.
 */
package com.ralbedex.shengmo.tim.newtim

import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.ralbedex.shengmo.kt.adapter.CustomFaceCollectMenuAdapter
import com.ralbedex.shengmo.kt.bean.CollectFaceBean
import com.ralbedex.shengmo.kt.bean.CollectFaceData
import com.ralbedex.shengmo.kt.bean.CustomFaceItem
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * @describle  收藏表情列表的回调
 */
class CollectFaceCallback(private val activity: TIMGroupChatActivity) : HttpCodeMsgListener {

    override fun onSuccess(data: String?, msg: String?) {
        val collectFaceBean = GsonUtil.GsonToBean(data, CollectFaceBean::class.java)
        with(activity) {
            // Clearing and refilling keeps the same list instance, so the adapter and both click
            // handlers below read the new data by position.
            collectFaceList.clear()
            collectFaceList.addAll(collectFaceBean.data)
            val menuAdapter = CustomFaceCollectMenuAdapter(this, collectFaceList)
            val manager = GridLayoutManager(this, 5)
            // If the input layout, face fragment or grid view is null, no adapter is attached, but
            // the listeners below are still set.
            chatFragment.chatView.inputLayout?.faceFragment
                    ?.customFaceView?.apply {
                        adapter = menuAdapter
                        layoutManager = manager
                    }
            menuAdapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                override fun onItemListener(position: Int) {
                    val faceData: CollectFaceData = collectFaceList[position]
                    // Only the picture and link fields come from the collected face; the other
                    // fields are fixed values.
                    val customFaceItem = CustomFaceItem("", "自定义表情", faceData.gif_pic, faceData.gif_url, "")
                    sendCustomFaceMessage(customFaceItem)
                }
            })

            menuAdapter.setOnFaceLongClickListener(object : CustomFaceCollectMenuAdapter.OnFaceClickListener {
                override fun doFaceClick(index: Int, itemView: View) {
                    val faceData: CollectFaceData = collectFaceList[index]
                    showFacePop(faceData, itemView)
                }
            })
        }

    }

    override fun onFail(code: Int, msg: String?) {

    }
}
