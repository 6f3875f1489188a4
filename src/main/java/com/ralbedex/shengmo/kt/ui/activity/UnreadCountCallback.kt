/*
 * A V2TIM callback for a Long result whose success and error handlers both ignore the outcome.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.tencent.imsdk.v2.V2TIMValueCallback

class UnreadCountCallback : V2TIMValueCallback<Long> {
    override fun onSuccess(t: Long?) {
        // 成功回调
    }

    override fun onError(code: Int, desc: String?) {
        // 错误回调
    }
}
