/*
 * Handles a click by opening UserInfoActivity from HighEndUserActivity for the chat_id of the bean
 * it was built with; which view was clicked plays no part.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.view.View

import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.HighUserModel

class UserInfoClickListener(private val bean: HighUserModel.DataBean, private val activity: HighEndUserActivity, private val user: HighUserModel.DataBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        UserInfoActivity.start(activity, bean.chat_id)
    }

}
