/*
 * Upload response listener that parses the returned JSON into a BeanIcon and forwards its data
 * field to HttpHelper.reportScreenShot; failures are ignored.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class TIMC2CChatActivityUploadPicCallback : HttpCodeMsgListener {
    override fun onSuccess(data: String, msg: String) {
        val vipBean = GsonUtil.GsonToBean(data, BeanIcon::class.java)
        // Skipped when parsing yields null.
        vipBean?.let {
            HttpHelper.getInstance().reportScreenShot(it.data)
        }
    }
    override fun onFail(code: Int, msg: String) {
    }
}
