/*
 * A TUICallback whose error and success handlers both do nothing, so every result is ignored.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.tencent.qcloud.tuicore.interfaces.TUICallback

class EmptyTuiCallback : TUICallback() {
    override fun onError(errorCode: Int, errorMessage: String?) {
        // 错误回调
    }

    override fun onSuccess() {
        // 成功回调
    }
}
