/*
 * Receives the upload credentials response, parses its data item and passes it to
 * UploadAddressTask on the UI thread. On failure it shows the message as a toast, if there is one.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.kt.bean.VideoUploadBean
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil

// 上传视频
internal class UploadAddressCallback(val activity: EditSecretCardActivity) : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        val item = GsonUtil.GsonToBean(data, VideoUploadBean::class.java).data
        activity.runOnUiThread(UploadAddressTask(item, this, item))
    }

    override fun onFail(code: Int, msg: String?) {
        msg?.showToast()
    }
}
