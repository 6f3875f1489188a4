/*
 * Builds the horizontal menu of custom face categories from a network response and stores its
 * adapter on the activity. Tapping a category switches the face panel to its custom mode and loads
 * that category's children.
 */
package com.ralbedex.shengmo.tim.newtim

import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.adapter.CustomFaceMenuAdapter
import com.ralbedex.shengmo.kt.bean.CustomFaceBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * @describle  自定义表情列表
 */
class CustomFaceCallback(private val activity: TIMGroupChatActivity) : HttpCodeMsgListener {

    override fun onSuccess(data: String?, msg: String?) {
        val customFaceBean = GsonUtil.GsonToBean(data, CustomFaceBean::class.java)
        val customFaceList = customFaceBean.data
        with(activity) {
            // Kept on the activity so FaceMenuListener can call unChooseFace on it; it stays null
            // until this response arrives.
            menuAdapter = CustomFaceMenuAdapter(this, customFaceList)
            chatFragment.chatView.inputLayout.faceFragment
                    .customFaceMenuView.apply {
                adapter = menuAdapter
                layoutManager = LinearLayoutManager(this@with, LinearLayoutManager.HORIZONTAL, false)
            }

            menuAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                override fun onItemListener(position: Int) {
                    // 3：显示自定义表情菜单
                    chatFragment.chatView.inputLayout.faceFragment.setShowFaceType(3)
                    // The position from the menu indexes the same list the adapter was built from,
                    // so it selects the tapped category.
                    initCustomFace(customFaceList[position].children)
                }
            })
        }

    }

    override fun onFail(code: Int, msg: String?) {
    }
}
