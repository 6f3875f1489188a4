/*
 * Handles the common-phrase button in the group chat input. It asks the activity to load phrase
 * data, then wires the phrase fragment's add and edit actions to their screens.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.ui.activity.chat.AddCommonWordActivity
import com.ralbedex.shengmo.kt.ui.activity.chat.EditCommonWordActivity
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.often.CommonWordFragment

/**
 * @describle  常用语点击事件
 */
internal class CommonWordMenuListener(private val activity: TIMGroupChatActivity) : InputView.OnCommonWordListener {


    override fun doCommonWordClick() {
        //切换到常用语列表
        activity.getCommonWordData()
        // The listener is set again on each button click, after the data request has been started.
        activity.chatFragment.chatView.inputLayout.commonWordFragment.setOnCommonWordListener(object : CommonWordFragment.OnCommonWordListener {
            override fun doAddClick() {
                AddCommonWordActivity.start(activity)
            }

            override fun doChangeClick() {
                EditCommonWordActivity.start(activity)
            }

        })
    }
}
