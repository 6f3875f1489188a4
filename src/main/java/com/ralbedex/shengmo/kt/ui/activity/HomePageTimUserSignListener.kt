/*
 * Handles the server reply that carries the user's chat sign. An empty sign ends the session and
 * closes the activity. Otherwise the sign becomes the app token and is used to log in to the chat
 * SDK. After a successful login, a sticky login event is posted and the activity loads the chat
 * user's profile.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.TimUserSignBean
import com.ralbedex.shengmo.eventbus.TIMLoginEvent
import com.ralbedex.shengmo.eventbus.TokenFailureEvent
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import org.feezu.liuli.timeselector.Utils.TextUtil
import org.greenrobot.eventbus.EventBus

class HomePageTimUserSignListener(
    private val activity: HomePageActivity
) : HttpListener {

    override fun onSuccess(data: String) {
        data.run {
            val bean = GsonUtil.GsonToBean(this, TimUserSignBean::class.java)
            // A reply that can't be parsed, or one that has no data, is dropped silently, with no
            // toast and no event.
            if (bean == null || bean.data == null) return
            val uid = bean.data.uid
            val t_sign = bean.data.t_sign
            // The flag is stored and TokenFailureEvent is posted before finish(), so both happen
            // while the activity is still alive.
            if (TextUtil.isEmpty(t_sign)) {
                showToast(getResourceString(R.string.login_im_fail))
                SharedPreferencesUtils.setParam(activity.applicationContext, "t_sign", "yes")
                EventBus.getDefault().post(TokenFailureEvent())
                activity.finish()
            } else {
                MyApp.token = t_sign
                TUILogin.login(
                    activity.applicationContext,
                    MyApp.USE_SDK_APP_ID,
                    uid,
                    t_sign,
                    object : TUICallback() {
                        // Login errors are ignored, so no login event is posted and the activity
                        // stays open without chat.
                        override fun onError(errorCode: Int, errorMessage: String?) = Unit

                        override fun onSuccess() {
                            // Sticky posting keeps the event, so subscribers that register later
                            // still receive the login result.
                            EventBus.getDefault().postSticky(TIMLoginEvent(true))
                            activity.initTIMUserInfo()
                        }
                    })
            }
        }
    }

    override fun onFail(msg: String) {
    }

}
