/*
 * Handles the live chat settings reply. The JSON is parsed into LiveChatSettingBean, and its voice
 * and video chat values are saved under the audioChatBean and videoChatBean keys. A reply without
 * data, or a failed request, leaves both stored values unchanged.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.bean.LiveChatSettingBean
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil

class HomePageLiveSettingListener : HttpCodeMsgListener {

    override fun onSuccess(data: String?, msg: String?) {
        val bean =
            GsonUtil.GsonToBean(
                data,
                LiveChatSettingBean::class.java
            )
        bean?.data?.apply {
            saveSpValue("audioChatBean", chat_voice_beans)
            saveSpValue("videoChatBean", chat_video_beans)
        }
    }

    override fun onFail(code: Int, msg: String?) {
    }
}
