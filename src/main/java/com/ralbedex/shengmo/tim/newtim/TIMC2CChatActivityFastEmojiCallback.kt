/*
 * Fills the quick-emoji strip in the chat input from a custom-face reply. The children list drives
 * everything: it sets the strip's visibility through showWith and also sets the activity's
 * mFastEmojiShow flag. Only when the list is non-empty is a horizontal adapter built, and its taps
 * send the chosen face as a custom-face message. Failure is ignored, so the strip and the flag
 * keep their previous state.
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
 * 快捷表情回调
 */
class TIMC2CChatActivityFastEmojiCallback(private val activity: TIMC2CChatActivity
) : HttpCallback {
    /**
     * 成功回调
     */
    override fun doSucCallback(code: Int, msg: String, response: String) {
        var fastEmojiData = (GsonUtil.GsonToBean(response, CustomFaceDetailBean::class.java)).data
        // Example: three children give true for both showWith and mFastEmojiShow. An empty list
        // gives false for both and skips the adapter setup below.
        activity.chatFragment.chatView.inputLayout.fastEmojiView.showWith(fastEmojiData.children.isNotEmpty())
        activity.mFastEmojiShow = fastEmojiData.children.isNotEmpty()
        if(fastEmojiData.children.isNotEmpty()){
            var fastEmojiAdapter = FastEmojiAdapter(activity, fastEmojiData.children)
            activity.chatFragment.chatView.inputLayout.fastEmojiView.apply {
                adapter = fastEmojiAdapter
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            }
            fastEmojiAdapter.setSimpleClickListener(object : OnSimpleItemListener {
                override fun onItemListener(position: Int) {
                    // The position indexes the children list captured with this response.
                    var data = fastEmojiData.children[position]
                    // Tapping position 2 sends the third child, copying its id, name, pic, url and
                    // type id into a new CustomFaceItem.
                    activity.sendCustomFaceMessage(CustomFaceItem(data.emoticon_id, data.emoticon_name,
                            data.emoticon_pic, data.emoticon_url, data.type_id))
                }
            })
        }
    }

    /**
     * 失败回调
     */
    override fun doFailCallback(code: Int, msg: String, response: String) {
    }
}
