/*
 * Reacts to video upload events. When the upload starts, it shows the progress bar and gives the
 * client the stored auth and address. Progress updates the circle bar. Success dismisses the
 * dialog on the UI thread and then calls editCard. Token expiry and failure are only logged.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.utils.LogUtil
import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo

internal class VodUploadCallbackImpl(val activity: EditSecretCardActivity) : VODUploadCallback() {
    override fun onUploadSucceed(info: UploadFileInfo) {
        super.onUploadSucceed(info)
        LogUtil.d("onUploadSucceed---")
        // Only the dismissal is posted to the UI thread, and editCard runs on the thread that
        // delivered this callback.
        activity.runOnUiThread(UploadSucceedDismiss(this))
        activity.editCard()
    }

    override fun onUploadTokenExpired() {
        super.onUploadTokenExpired()
        LogUtil.d("onUploadTokenExpired---")
    }

    override fun onUploadFailed(info: UploadFileInfo, code: String, message: String) {
        super.onUploadFailed(info, code, message)
        val vodInfo = info.vodInfo
        LogUtil.d("onUploadFailed -- " + vodInfo.desc + " " + code + " " + message)
    }

    override fun onUploadStarted(uploadFileInfo: UploadFileInfo) {
        super.onUploadStarted(uploadFileInfo)
        LogUtil.d("onUploadStarted---")
        activity.showUploadProgressBar()
        // Uses the auth and address that UploadAddressTask stored before it started the client.
        activity.mUploadClient!!.setUploadAuthAndAddress(
            uploadFileInfo,
            activity.mVideoAuth,
            activity.mVideoAddress
        )
    }

    override fun onUploadProgress(info: UploadFileInfo, uploadedSize: Long, totalSize: Long) {
        super.onUploadProgress(info, uploadedSize, totalSize)
        // This is a float percentage: 5,000,000 of 20,000,000 bytes gives 25.0, which becomes 25
        // for the bar.
        val progress = uploadedSize * 1.0f / totalSize * 100
        LogUtil.d("progress = $progress")
        activity.circleBar?.setmProgress(progress.toInt())
    }

}
