/*
 * HTTP listener whose success and failure callbacks both do nothing.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.net.HttpCodeListener

internal class StopPkListener : HttpCodeListener{
    override fun onSuccess(data: String) {
    }
    override fun onFail(code: Int, msg: String) {
    }
}
