/*
 * Shared stateless click handler; every tap posts MainPageTurnEvent(2, 2) to the default EventBus
 * for its subscribers.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.view.View
import com.ralbedex.shengmo.eventbus.MainPageTurnEvent
import org.greenrobot.eventbus.EventBus

/**
 * 发送页面切换事件
 */
object TurnMainPage22Listener : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBus.getDefault().post(MainPageTurnEvent(2, 2))
    }

}
