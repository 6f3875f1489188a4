/*
 * Handles an image upload response: on success the JSON body is parsed into BeanIcon and its data
 * is passed to reportScreenShot, while failures are ignored.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

//截屏图片上传成功后上报截屏
internal class UploadPicListener : HttpCodeMsgListener {
    override fun onSuccess(data: String, msg: String) {
        val beanIcon = GsonUtil.GsonToBean(data, BeanIcon::class.java)

        // If the body does not parse, no screenshot report is sent.
        if (beanIcon != null) {
            HttpHelper.getInstance().reportScreenShot(beanIcon.data)
        }

    }

    override fun onFail(code: Int, msg: String) {}
}
