/*
 * Stores the upload auth, address and video id on the activity and builds the video metadata. It
 * then queues the activity's video file on the upload client and starts the upload.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.kt.bean.VideoUploadItem
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.alibaba.sdk.android.vod.upload.model.VodInfo

// 上传视频
internal class UploadAddressTask(
    val item: VideoUploadItem,
    val callback: UploadAddressCallback, val tokenInfo: VideoUploadItem
) : Runnable {
    override fun run() {
        callback.activity.mVideoAuth = item.uploadAuth
        callback.activity.mVideoAddress = item.uploadAddress
        callback.activity.mVideoId = item.videoId
        val info = VodInfo()
        info.title = "短视频"
        info.desc = "描述"
        if (tokenInfo.domain.isNotEmptyNum()) {
            // Domain is added only when set, and it goes into the JSON as a quoted string.
            info.userData = "{\"Type\":\"oss\",\"Domain\":\"" + tokenInfo.domain + "\"}"
        }
        // The upload client must already exist. Its onUploadStarted callback reads mVideoAuth and
        // mVideoAddress, so both are set above before start is called.
        callback.activity.mUploadClient!!.addFile(callback.activity.mVideoPath, info)
        callback.activity.mUploadClient!!.start()
    }
}
