package com.ralbedex.shengmo.kt.ui.activity

import android.util.Log
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.google.gson.Gson

class UploadImageResultListener(
    private val task: UploadImageTask
) : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        val beanIcon: BeanIcon? = Gson().fromJson(data, BeanIcon::class.java)
        // A success whose body has no data keeps the original path, as a failure does.
        val value = beanIcon?.data ?: task.localPath
        task.uploadCount.element++
        Log.v("EditInfoHead", value)
        task.activity.uploadImgList.add(value)
        // Failures count too, so this runs once every image has answered, with paths in
        // arrival order.
        if (task.uploadCount.element == task.imagesList.size) {
            task.uploadImgCallback.callback(task.activity.uploadImgList)
        }
    }

    override fun onFail(code: Int, msg: String?) {
        msg?.showToast()
        task.uploadCount.element++
        // keep the original path when the upload fails
        task.activity.uploadImgList.add(task.localPath)
        if (task.uploadCount.element == task.imagesList.size) {
            task.uploadImgCallback.callback(task.activity.uploadImgList)
        }
    }
}
