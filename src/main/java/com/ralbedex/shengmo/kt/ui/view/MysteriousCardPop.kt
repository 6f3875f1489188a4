/*
 * Shows a bottom popup card for the live-room user named in a TimCustomMessage, with mute, kick,
 * report and at actions. The constructor decides which actions are visible from tag and from how
 * message.uid compares with MyApp.uid, and then requests the card through LiveHttpHelper. The
 * success callback fills in the avatar and name and binds the mute, kick and at clicks. Like
 * report, these clicks only forward to onMysteriousCardListener, and the popup carries out none of
 * the actions itself. refreshCardInfo repeats the request so the card can pick up changed state.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.net.LiveHttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CardInfo
import razerdp.basepopup.BasePopupWindow

class MysteriousCardPop(
    context: Context,
    val tag: String,
    val message: TimCustomMessage
) : BasePopupWindow(context) {

    /**
     * While this is null, every click does nothing, because each call goes through a safe call.
     */
    var onMysteriousCardListener: OnMysteriousCardListener? = null

    val tvMute by lazy { findViewById<TextView>(R.id.tv_mute) }
    val tvKick by lazy { findViewById<TextView>(R.id.tv_kick) }
    val tvReport by lazy { findViewById<TextView>(R.id.tv_report) }
    val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }
    val tvAt by lazy { findViewById<TextView>(R.id.tv_at) }
    val ivIcon by lazy { findViewById<ImageView>(R.id.iv_icon) }

    init {
        setPopupGravity(Gravity.BOTTOM)
        tvReport.setOnClickListener {
            onMysteriousCardListener?.onReport()
        }
        // Only the exact tag "audience" hides mute and kick. Any other tag shows them.
        tvMute.showWith(tag != "audience")
        tvKick.showWith(tag != "audience")
        // 自己的卡片不显示操作项
        if (message.uid.length == MyApp.uid.length + 1 && message.uid.endsWith(MyApp.uid)) {
            // This runs after the tag check and overrides it. When message.uid is MyApp.uid with one
            // extra leading character (e.g. "x123" for "123"), every action is hidden.
            tvMute.showWith(false)
            tvKick.showWith(false)
            tvReport.showWith(false)
            tvAt.showWith(false)
        }

        tvTips.setOnClickListener {
            LiveLevelBenefitsPop(context).showPopupWindow()
        }

        // Until this request succeeds, this class attaches no click handler to mute, kick or at.
        // After a failure they stay unbound.
        getCardInfo()
    }

    /**
     * Each successful call replaces the mute, kick and at listeners, because setOnClickListener
     * keeps only the latest one. The buttons therefore follow the most recent successful response.
     */
    fun getCardInfo() {
        LiveHttpHelper.getInstance().getCardInfo(
            message.uid,
            message.anchor_uid,
            object : HttpListener {
                override fun onSuccess(data: String) {
                    val result: CardInfo = GsonUtil.GsonToBean(data, CardInfo::class.java)
                    val cardData: CardInfo.DataBean = result.getData()
                    ivIcon.loadUrlPic(cardData.getHead_pic())
                    tvName.text = cardData.getNickname()
                    // When is_mute is "1", the button becomes an undo that reports 0. Any other
                    // value, null included, offers muting and reports -1.
                    if (cardData.getIs_mute() == "1") {
                        tvMute.text = "取消禁言"
                        tvMute.setOnClickListener {
                            onMysteriousCardListener?.onMute(0)
                        }
                    } else {
                        tvMute.text = "本场禁言"
                        tvMute.setOnClickListener {
                            onMysteriousCardListener?.onMute(-1)
                        }
                    }
                    // Kick follows the same scheme as mute: when is_kick is "1", the button
                    // reports 0, and anything else reports -1.
                    if (cardData.getIs_kick() == "1") {
                        tvKick.text = "取消踢出"
                        tvKick.setOnClickListener {
                            onMysteriousCardListener?.onKick(0)
                        }
                    } else {
                        tvKick.text = "本场踢出"
                        tvKick.setOnClickListener {
                            onMysteriousCardListener?.onKick(-1)
                        }
                    }

                    tvAt.setOnClickListener {
                        // This passes the nickname captured from this response, not the text
                        // tvName may show later.
                        onMysteriousCardListener?.onAt(cardData.getNickname())
                    }
                }

                override fun onFail(msg: String?) {
                    // A null message shows no toast, and the card keeps no loaded name or avatar.
                    msg?.showToast()
                }
            }
        );
    }

    /**
     * Sends the same request again so the buttons reflect the server state after a mute or kick.
     */
    fun refreshCardInfo() {
        getCardInfo()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_card_mysterious)
    }

    interface OnMysteriousCardListener {
        fun onMute(type: Int)
        fun onKick(type: Int)
        fun onReport()
        fun onAt(name: String)
    }
}
