/*
 * Starts the upload of one local image with a listener bound to this runnable, so the reply can
 * reach the activity, the shared counter and the batch list.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.net.HttpHelper
import kotlin.jvm.internal.Ref

internal class EditSecretCardUploadRunnable(
    val activity: EditSecretCardActivity,
    val imgUrl: String,
    val uploadCount: Ref.IntRef,
    val upList: ArrayList<String?>
) : Runnable {
    override fun run() {
        HttpHelper.getInstance().uploadFlash(imgUrl, "14", EditSecretCardUploadListener(this))
    }
}
