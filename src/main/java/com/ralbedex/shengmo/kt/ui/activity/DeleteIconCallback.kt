/*
 * A request callback whose success and failure handlers are both empty, so the response and any
 * error are dropped.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.net.IRequestCallback

/**
 * Description:删除头像
 */
class DeleteIconCallback : IRequestCallback {
    override fun onSuccess(response: String) {}

    override fun onFailure(e: Throwable) {}
}
