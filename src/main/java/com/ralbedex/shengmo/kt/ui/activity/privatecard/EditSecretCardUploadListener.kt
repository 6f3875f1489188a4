/*
 * Collects the server reply for one image upload and saves the card once the whole batch has
 * answered. Each reply increments the counter shared across the batch. It maps the returned key,
 * or a "fail" key, to its local path in imageMap and appends that key to uploadList. The reply
 * that brings the count to upList.size finishes the batch.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.util.doReplace
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.LogUtil
import com.google.gson.Gson

class EditSecretCardUploadListener internal constructor(private val task: EditSecretCardUploadRunnable) :
    HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        LogUtil.d("suc $data")
        task.uploadCount.element++
        val bean = Gson().fromJson(data, BeanIcon::class.java)
        // Gson yields null for a null body. The fail key uses the current count, so each failed
        // slot gets its own key.
        if (bean?.data == null) {
            task.activity.imageMap["fail${task.uploadCount.element}"] = task.imgUrl
            task.activity.uploadList.add("fail${task.uploadCount.element}")
        }
        bean?.data?.let {
            task.activity.imageMap[it] = task.imgUrl
            task.activity.uploadList.add(it)
            task.activity.uploadPop?.updateTips("图片上传中${task.uploadCount.element}/${task.activity.needUploadIndexList.size}")
        }
        if (task.uploadCount.element == task.upList.size) {
            // Replies arrive in any order, so keys are put back in upList order by the index of
            // their mapped path before they fill picList.
            task.activity.uploadList.sortWith { o1, o2 ->
                task.upList.indexOf(task.activity.imageMap[o1]) - task.upList.indexOf(task.activity.imageMap[o2])
            }
            task.activity.uploadPop?.dismiss()
            task.activity.needUploadIndexList.forEachIndexed { index, i ->
                task.activity.picList.doReplace(i, task.activity.uploadList[index])
            }
            task.activity.editCard()
        }
    }

    override fun onFail(code: Int, msg: String?) {
        LogUtil.d("fail $msg")
        // A failed request takes the same steps as a reply that carries no key.
        task.uploadCount.element++
        task.activity.imageMap["fail${task.uploadCount.element}"] = task.imgUrl
        task.activity.uploadList.add("fail${task.uploadCount.element}")
        if (task.uploadCount.element == task.upList.size) {
            task.activity.uploadList.sortWith { o1, o2 ->
                task.upList.indexOf(task.activity.imageMap[o1]) - task.upList.indexOf(task.activity.imageMap[o2])
            }
            task.activity.uploadPop?.dismiss()
            task.activity.needUploadIndexList.forEachIndexed { index, i ->
                task.activity.picList.doReplace(i, task.activity.uploadList[index])
            }
            task.activity.editCard()
        }
    }
}
