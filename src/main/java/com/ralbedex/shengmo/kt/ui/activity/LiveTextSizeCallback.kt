/*
 * An HTTP listener that parses the response JSON into a LiveTextSizeBean. When the bean and its
 * data are present, it writes live_font_size into the shared reference and saves it under key
 * liveTextSize. A failed request, or a response without data, leaves both unchanged.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.bean.LiveTextSizeBean
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import kotlin.jvm.internal.Ref

/**
 * Ref.ObjectRef lets the code that created it read the new font size after this callback has run.
 */
class LiveTextSizeCallback(private val liveTextSize: Ref.ObjectRef<String>) : HttpCodeMsgListener {
    override fun onSuccess(str: String?, msg: String?) {
        val liveTextSizeBean = GsonUtil.GsonToBean(str, LiveTextSizeBean::class.java)
        if (liveTextSizeBean != null) {
            if (liveTextSizeBean.data != null) {
                liveTextSize.element = liveTextSizeBean.data.live_font_size
                saveSpValue("liveTextSize", liveTextSize.element)
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {

    }

}
