/*
 * Holds one image's local path and upload type together with progress state shared across the
 * batch, and starts that upload through HttpHelper when run. It hands itself to an
 * UploadImageResultListener, which advances the shared counter on each result.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.listener.UploadImgCallback
import com.ralbedex.shengmo.net.HttpHelper
import kotlin.jvm.internal.Ref

class UploadImageTask(
    val activity: EditPersonInfoActivity,
    val localPath: String,
    val type: String,
    val uploadCount: Ref.IntRef,
    val imagesList: java.util.ArrayList<String>,
    val uploadImgCallback: UploadImgCallback
) : Runnable {
    override fun run() {
        HttpHelper.getInstance()
            .uploadImage(localPath, type, UploadImageResultListener(this))
    }

}
