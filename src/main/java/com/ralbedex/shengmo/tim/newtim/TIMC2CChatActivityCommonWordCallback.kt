/*
 * Loads the common-phrase list from a reply into the input layout's phrase RecyclerView and wires
 * each tapped phrase into the text input. Failure only shows a toast and leaves the list as it
 * was.
 */
package com.ralbedex.shengmo.tim.newtim

import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.kt.bean.CommonWordData
import com.ralbedex.shengmo.kt.ui.adapter.simple.CommonWordAdapter
import com.ralbedex.shengmo.kt.util.showText
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * 常用语回调
 */
class TIMC2CChatActivityCommonWordCallback(
        private val activity: TIMC2CChatActivity
) : HttpCallback {
    /**
     * 成功
     */
    override fun doSucCallback(code: Int, msg: String, response: String) {
        val commonWordData = (GsonUtil.GsonToBean(response, CommonWordData::class.java)).data
        val adapter = CommonWordAdapter(activity, commonWordData.list)
        // Non-null access: the chat fragment, its chat view and its input layout must already
        // exist when this reply arrives.
        activity.chatFragment.chatView.inputLayout.commonWordFragment.rvCommon.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(activity)
        }
        // A tapped word is passed to showText on the input field; it is not sent as a message
        // here.
        adapter.setOnSendWordListener(object : CommonWordAdapter.OnSendWordListener {
            override fun onSendWord(word: String) {
                activity.chatFragment.chatView.inputLayout.inputText.showText(word)
            }
        })
    }

    /**
     * 失败
     */
    override fun doFailCallback(code: Int, msg: String, response: String) {
        showToast(msg)
    }
}
