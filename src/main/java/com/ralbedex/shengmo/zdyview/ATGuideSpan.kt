/*
 * Turns a stretch of text into a link that, when tapped, opens a screen chosen by the string code
 * given at construction. The code is a mutable property, so it can be changed after the span is
 * attached, and each tap uses its current value.
 */
package com.ralbedex.shengmo.zdyview

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.activity.newui.InvitationRewardActivity
import com.ralbedex.shengmo.kt.ui.activity.HighEndAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.InviteRewardRankActivity
import com.ralbedex.shengmo.kt.ui.activity.NormalCollectActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity

import org.feezu.liuli.timeselector.Utils.TextUtil

/**
 * 引导类ClickableSpan封装，点击后按 value 跳转到对应页面
 */
class ATGuideSpan(var value: String) : ClickableSpan() {
    private val type = ""

    override fun onClick(widget: View) {
        val context = widget.context
        // An empty code returns here, so no screen opens.
        if (TextUtil.isEmpty(value)) return
        // Codes are matched as exact strings, so a value such as "01" or " 1" matches no branch.
        when (value) {
            "1" -> {
                val intent = Intent(context, RechargeAndGiftActivity::class.java)
                // Codes 1 and 2 open the same screen and differ only in the value passed under
                // "index", 0 for code 1 and 1 for code 2.
                intent.putExtra("index", 0)
                context.startActivity(intent)
            }
            "2" -> {
                val intent = Intent(context, RechargeAndGiftActivity::class.java)
                intent.putExtra("index", 1)
                context.startActivity(intent)
            }
            "3" -> {
                context.startActivity(Intent(context, VipMemberCenterActivity::class.java))
            }
            "4" -> {
            }
            "5" -> {
                val authIntent = Intent(context, MyAuthActivity::class.java)
                // This branch and the ones after it add FLAG_ACTIVITY_NEW_TASK, which Android
                // requires when starting an activity from a context that is not an Activity; codes
                // 1 to 3 leave it out, so they work only when the widget's context is an Activity.
                authIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(authIntent)
            }
            "6" -> {
                val highIntent = Intent(context, HighEndAuthActivity::class.java)
                highIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(highIntent)
            }
            "7" -> {
                val photoIntent = Intent(context, PrivateCardListActivity::class.java)
                photoIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(photoIntent)
            }
            "8" -> {
                val invitationIntent = Intent(context, InvitationRewardActivity::class.java)
                invitationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(invitationIntent)
            }
            "9" -> {
            }
            "10" -> {
                val intent = Intent(context, NormalCollectActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            "11" -> {
                val intent = Intent(context, InviteRewardRankActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            else -> {
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Replaces ClickableSpan's default drawing without calling super, so the text gets no
        // underline and is drawn in this fixed color rather than the theme's link color.
        ds.color = Color.parseColor("#b65dff")
    }
}
