/*
 * The caller gets no signal either way, whether the PK report succeeds or fails.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.net.HttpCodeListener

/**
 * 上报PK完成的回调，不做处理
 */
class ReportCompletePkCallback : HttpCodeListener {
    override fun onSuccess(data: String) {}
    override fun onFail(code: Int, msg: String) {}
}
