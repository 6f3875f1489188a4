/*
 * Records the reply for one image upload on the card preview screen and finishes the batch when
 * the last reply comes in. Every reply, success or failure, increments the shared counter, stores
 * its key against the local path in imageMap and adds the key to uploadList. The progress tip
 * updates only on successes that carry a key.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.util.doReplace
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.LogUtil
import com.google.gson.Gson

class PreviewSecretCardUploadListener internal constructor(private val task: PreviewSecretCardUploadRunnable) :
    HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        LogUtil.d("suc $data")
        task.uploadCount.element++
        val bean = Gson().fromJson(data, BeanIcon::class.java)
        val key = bean?.data
        if (key != null) {
            task.activity.imageMap[key] = task.imgUrl
            task.activity.uploadList.add(key)
            task.activity.uploadPop?.updateTips("图片上传中${task.uploadCount.element}/${task.activity.needUploadIndexList.size}")
        } else {
            // A reply without a key is stored as "fail" plus the current count, e.g. fail3 for the
            // third reply.
            task.activity.imageMap["fail${task.uploadCount.element}"] = task.imgUrl
            task.activity.uploadList.add("fail${task.uploadCount.element}")
        }
        if (task.uploadCount.element == task.upList.size) {
            // Example: upList is [a, b]. b answers first with key k2, then a fails as fail2. [k2,
            // fail2] then sorts to [fail2, k2]. A path listed twice ties, since indexOf finds the
            // first match.
            task.activity.uploadList.sortWith { o1, o2 ->
                task.upList.indexOf(task.activity.imageMap[o1]) - task.upList.indexOf(task.activity.imageMap[o2])
            }
            task.activity.uploadPop?.dismiss()
            // The n-th sorted key goes to the picList slot named by the n-th entry of
            // needUploadIndexList. uploadList therefore needs at least that many entries, or the
            // lookup throws.
            task.activity.needUploadIndexList.forEachIndexed { index, i ->
                task.activity.picList.doReplace(i, task.activity.uploadList[index])
            }
            task.activity.editCard()
        }
    }

    override fun onFail(code: Int, msg: String?) {
        LogUtil.d("fail $msg")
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
