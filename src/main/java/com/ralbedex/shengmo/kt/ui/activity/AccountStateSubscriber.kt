package com.ralbedex.shengmo.kt.ui.activity

import android.content.ContextWrapper
import android.content.Intent
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.eventbus.AccountStateEvent
import com.ralbedex.shengmo.net.HttpHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opens the account screen for an account code that HttpHelper reports (AccountStateEvent): the
 * ban, lock or limit notice with the server's message. The application registers it on the
 * EventBus. A reply can come while no activity is in front, so the screen starts from the
 * application in a task of its own.
 */
object AccountStateSubscriber {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountState(event: AccountStateEvent) {
        val context = object : ContextWrapper(MyApp.getInstance()) {
            override fun startActivity(intent: Intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        when (event.code) {
            HttpHelper.CODE_ACCOUNT_BANNED -> BanAccountActivity.start(context, event.msg, event.code)
            HttpHelper.CODE_ACCOUNT_LOCKED -> LockAccountActivity.start(context, event.msg)
            HttpHelper.CODE_ACCOUNT_LIMITED -> LimitAccountActivity.start(context, event.msg)
        }
    }
}
