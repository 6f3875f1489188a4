/*
 * Offers two actions. One opens VideoAuthActivity; the other sends the application through
 * HttpHelper. When the request succeeds, the server's message is shown and the screen closes. When
 * it fails, only the message is shown and the screen stays open, so the user can tap apply again.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/**
 * 主播认证: a user who may not go live yet applies to become an anchor (the video auth first, if
 * the server asks for it).
 */
class AnchorAuthActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_anchor_auth)
        setBackEvent()
        setPageTitle(getString(R.string.anchor_auth))
        // Both buttons go through clickDelay rather than a plain click listener.
        findViewById<View>(R.id.tv_anchor_auth_video).clickDelay { VideoAuthActivity.start(this) }
        findViewById<View>(R.id.tv_anchor_auth_apply).clickDelay { applyAnchorAuth() }
    }

    private fun applyAnchorAuth() {
        HttpHelper.getInstance().applyAnchorAuth(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg.showToast()
                finish()
            }

            // The failure code is not checked. Every failure is handled the same way, with a toast
            // of the server's message.
            override fun onFail(code: Int, msg: String?) {
                msg.showToast()
            }
        })
    }
}
