/*
 * Handles the reply to a common-phrase request by parsing its list and showing it in the input
 * panel's phrase RecyclerView. A tapped phrase is passed to the input text box, and on failure the
 * server message is shown as a toast.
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
 * 功能 常用语
 */
class CommonWordCallback(private val activity: TIMGroupChatActivity) : HttpCallback {
    override fun doSucCallback(code: Int, msg: String, response: String) {
        val bean = GsonUtil.GsonToBean(response, CommonWordData::class.java).data
        val adapter = CommonWordAdapter(activity, bean.list)
        // Each successful reply installs a new adapter and layout manager, replacing any earlier
        // ones.
        activity.chatFragment.chatView.inputLayout.commonWordFragment.rvCommon.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(activity)
        }
        // The listener is registered on the same adapter that was just attached, so taps come from
        // the shown list.
        adapter.setOnSendWordListener(object : CommonWordAdapter.OnSendWordListener {
            override fun onSendWord(word: String) {
                activity.chatFragment.chatView.inputLayout.inputText.showText(word)
            }
        })
    }

    override fun doFailCallback(code: Int, msg: String, response: String) {
        msg.showToast()
    }

}
