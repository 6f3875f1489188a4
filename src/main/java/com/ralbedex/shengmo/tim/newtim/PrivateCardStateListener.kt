/*
 * Sets up the user's own private card button from the server response. The container is made
 * visible in both branches, and clicking it always sends a private card message. The only
 * difference between the branches is that an empty card_id turns the button icon grayscale. A
 * failed request leaves the button unchanged.
 */
package com.ralbedex.shengmo.tim.newtim

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.tim.newtim.custom_message.PrivateCardBtnStateBean
import com.ralbedex.shengmo.utils.GsonUtil

class PrivateCardStateListener(private val activity: TIMC2CChatActivity) : HttpCodeMsgListener {
    override fun onSuccess(t: String?, msg: String?) {
        val privateCardBtnStateBean = GsonUtil.GsonToBean(t, PrivateCardBtnStateBean::class.java)
        val privateCardBtnStateData = privateCardBtnStateBean.data
        // A non-empty card_id means a card exists, and the icon keeps its normal colors.
        if (privateCardBtnStateData.card_id.isNotEmpty()) {
            val llBtnContainer = activity.llPrivateCardBtn
            llBtnContainer.visibility = View.VISIBLE
            llBtnContainer.clickDelay{
                activity.sendPrivateCardMessage()
            }
        } else {
            val llBtnContainer = activity.llPrivateCardBtn
            llBtnContainer.visibility = View.VISIBLE
            val matrix = ColorMatrix()
            // Saturation 0 removes all color, and the filter goes on the icon only, not on the
            // container.
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            val btnIcon = activity.ivPrivateCardBtn
            btnIcon.colorFilter = filter
            // The click action is the same as for an existing card. Only the grey look differs.
            llBtnContainer.clickDelay{
                activity.sendPrivateCardMessage()
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {
    }
}
