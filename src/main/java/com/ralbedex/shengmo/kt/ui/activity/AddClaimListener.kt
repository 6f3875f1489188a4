/*
 * Handles the server reply to a claim request: success closes the claim popup, while failure
 * leaves it open and toasts the server message if one is given.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.view.GroupClaimPop

class AddClaimListener(private val groupClaimPop:GroupClaimPop): HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        groupClaimPop.dismiss()
    }

    override fun onFail(code: Int, msg: String?) {
        msg?.let { showToast(it) }
    }

}
