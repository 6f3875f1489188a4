/*
 * Passes each change in the total unread count on as two EventBus events. One is a plain
 * MessageEvent and the other is a sticky NewMessageUnReadEvent tagged 1, so subscribers that
 * register later still get the latest count.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.eventbus.MessageEvent
import com.ralbedex.shengmo.eventbus.NewMessageUnReadEvent
import com.tencent.qcloud.tuikit.tuichat.interfaces.TotalUnreadCountListener
import org.greenrobot.eventbus.EventBus

object TimUnreadWatcher : TotalUnreadCountListener {
    override fun onTotalUnreadCountChanged(l: Long) {
        EventBus.getDefault().post(MessageEvent(l.toInt()))
        EventBus.getDefault().postSticky(NewMessageUnReadEvent(1, l.toInt()))
    }
}
