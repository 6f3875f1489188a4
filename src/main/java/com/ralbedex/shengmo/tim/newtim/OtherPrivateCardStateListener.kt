/*
 * Applies the server's private card state for the other user to the chat title bar. It parses the
 * response, makes the privacy card icon visible and sets its click action. Admins always open the
 * card preview. Other users get an action chosen by card_status. Failure responses change nothing.
 */
package com.ralbedex.shengmo.tim.newtim

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PreviewSecretCardActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.tim.newtim.custom_message.PrivateCardBtnStateBean
import com.ralbedex.shengmo.utils.GsonUtil

class OtherPrivateCardStateListener(private val activity: TIMC2CChatActivity) : HttpCodeMsgListener {
    override fun onSuccess(t: String?, msg: String?) {
        val cardBtnStateBean = GsonUtil.GsonToBean(t, PrivateCardBtnStateBean::class.java)
        val bean = cardBtnStateBean.data
        val ivSecretCard = activity.chatFragment.chatView.titleBar.mPrivacyCard
        ivSecretCard.visibility = View.VISIBLE
        // Saturation 0 turns the icon grayscale. Only status "3" sets the filter, and other
        // statuses leave the icon's current filter as it is.
        if (bean.card_status == "3") {
            //状态为 3 时图标置灰
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            ivSecretCard.colorFilter = filter
        }
        ivSecretCard.clickDelay {
            // The admin check runs at click time. The status and card id come from this response.
            if(SpKey.isAdmin()) {
                PreviewSecretCardActivity.start(activity, bean.card_id)
            }else {
                // "0" and "3" both open the apply popup, "1" shows the server's tip text, and "2"
                // opens the preview. Any other value makes the click do nothing.
                when (bean.card_status) {
                    "0" -> {
                        activity.showSendApplyPop()
                    }
                    "1" ->{
                        showToast(bean.card_status_tips)
                    }
                    "2" -> {
                        PreviewSecretCardActivity.start(activity, bean.card_id)
                    }
                    "3" -> {
                        activity.showSendApplyPop()
                    }
                }
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {
    }
}
