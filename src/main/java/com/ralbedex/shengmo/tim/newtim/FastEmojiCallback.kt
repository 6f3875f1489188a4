/*
 * Handles the quick-emoji reply by parsing the emoji group and toggling the quick-emoji strip with
 * showWith on whether the group has children. When there are children, it fills the strip with a
 * horizontal list whose taps send the chosen emoji as a custom face message.
 */
package com.ralbedex.shengmo.tim.newtim

import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.bean.CustomFaceDetailBean
import com.ralbedex.shengmo.kt.bean.CustomFaceItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.FastEmojiAdapter
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 *功能 获取快捷表情
 */
class FastEmojiCallback(private val activity: TIMGroupChatActivity) : HttpCallback {
    override fun doSucCallback(code: Int, msg: String, response: String) {
        val bean = GsonUtil.GsonToBean(response, CustomFaceDetailBean::class.java).data
        val fastEmojiView = activity.chatFragment.chatView.inputLayout.fastEmojiView
        fastEmojiView.showWith(bean.children.isNotEmpty())
        // The activity's mFastEmojiShow flag comes from the same check passed to showWith, so the
        // two always agree.
        activity.mFastEmojiShow = bean.children.isNotEmpty()
        if (bean.children.isNotEmpty()) {
            FastEmojiAdapter(activity, bean.children).run {
                fastEmojiView.adapter = this
                fastEmojiView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                setSimpleClickListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        // The tapped position indexes bean.children, the same list the adapter was
                        // built from, and its fields are copied into a new CustomFaceItem.
                        val item = bean.children[position]
                        activity.sendCustomFaceMessage(CustomFaceItem(
                                item.emoticon_id, item.emoticon_name,
                                item.emoticon_pic, item.emoticon_url,
                                item.type_id))
                    }
                })
            }

        }

    }

    /**
     * Failures are ignored, so the strip and mFastEmojiShow keep their earlier state.
     */
    override fun doFailCallback(code: Int, msg: String, response: String) {
    }

}
