/*
 * TUICallback in which both the success result and the error result of the call are ignored.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.tencent.qcloud.tuicore.interfaces.TUICallback

class HomePageExitAppCallback : TUICallback() {

    override fun onSuccess() {
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
    }
}
