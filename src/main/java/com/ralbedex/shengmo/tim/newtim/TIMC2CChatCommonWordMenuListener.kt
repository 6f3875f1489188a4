/*
 * Runs when the common-word button on the input bar is pressed. It refreshes the activity's
 * common-word data and sets add and change handlers that open the matching activities.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.ui.activity.chat.AddCommonWordActivity
import com.ralbedex.shengmo.kt.ui.activity.chat.EditCommonWordActivity
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.often.CommonWordFragment

/**
 * 拓展项常用语菜单监听实现类
 */
internal class TIMC2CChatCommonWordMenuListener(private val activity: TIMC2CChatActivity) : InputView.OnCommonWordListener {

    override fun doCommonWordClick() {
        //获取最新数据
        activity.getCommonWordData()
        //设置添加/修改点击监听
        activity.chatFragment.chatView.inputLayout.commonWordFragment.setOnCommonWordListener(
            object : CommonWordFragment.OnCommonWordListener {
                //添加常用语点击
                override fun doAddClick() = AddCommonWordActivity.start(activity)
                //更换常用语点击
                override fun doChangeClick() = EditCommonWordActivity.start(activity)
            }
        )
    }
}
