/*
 * On success, it posts the raw response to the activity's handler inside a SecretSitRunnable. On
 * failure, it does nothing.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.net.IRequestCallback

class SecretSitCallback(val activity: EditPersonInfoActivity) : IRequestCallback {
    override fun onSuccess(response: String) {
        activity.handler.post(SecretSitRunnable(this, response))
    }

    override fun onFailure(throwable: Throwable) {
    }

}
