/*
 * Shows a translation result in the audio_time_tv text view found inside the given view, or shows
 * the error message as a toast on failure.
 */
package com.ralbedex.shengmo.tim.newtim

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.TranslateBean
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil

/**
 *处理翻译结果 显示到 audio_time_tv
 */
class TranslateTextCallback(private val view: View?) : HttpCallback {
    override fun doSucCallback(code: Int, msg: String, response: String) {
        val bean = GsonUtil.GsonToBean(response, TranslateBean::class.java)
        val data = bean.data
        view?.run {
            // Nothing is shown if the view is null or has no audio_time_tv child.
            findViewById<TextView>(R.id.audio_time_tv)?.text = bean.data.targetText
        }
    }

    override fun doFailCallback(code: Int, msg: String, response: String) {
        msg.showToast()
    }
}
