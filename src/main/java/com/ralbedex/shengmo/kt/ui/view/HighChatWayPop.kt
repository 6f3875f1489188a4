/*
 * Shows a centered popup offering two ways to reach a chat: opening a service screen or sending
 * one specific gift. The four-argument constructor wires both buttons, shows the tips text only
 * when it is non-empty, and immediately requests the gift's details to fill the image and the
 * name/price label. A successful send dismisses the popup, plays an SVGA or simple animation, then
 * notifies the listener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.GiftInfoBean
import com.ralbedex.shengmo.bean.SendGiftResultBean
import com.ralbedex.shengmo.kt.ui.activity.SVGAAnimActivity
import com.ralbedex.shengmo.kt.ui.activity.SimpleAnimActivity
import com.ralbedex.shengmo.kt.ui.activity.normallist.HighServiceOpenActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow

/**
 * Only the four-argument constructor sets the ids, wires the buttons and loads the gift; with
 * context alone those steps don't run.
 */
class HighChatWayPop(context: Context) : BasePopupWindow(context) {

    /**
     * Invoked only after a successful send, once the animation screen has been started.
     */
    var onHighChatListener: OnHighChatListener? = null

    /**
     * Each view is looked up on first access in the inflated content view.
     */
    val tvOpen: TextView by lazy { findViewById(R.id.tv_open_service) }
    val tvSend: TextView by lazy { findViewById(R.id.tv_buy_gift) }
    val tvHigh: TextView by lazy { findViewById(R.id.tv_gift_name) }
    val ivHigh: ImageView by lazy { findViewById(R.id.iv_gift_high) }
    val tvTips: TextView by lazy { findViewById(R.id.tv_tips) }

    /**
     * mGid identifies the gift that is shown and sent; mHid is the receiver id passed to sendGift.
     */
    var mGid: String = ""
    var mHid: String = ""

    constructor(context: Context, gid: String, topId: String, tips: String) : this(context) {
        setPopupGravity(Gravity.CENTER)
        mGid = gid
        // The ids are assigned before getGiftInfo, which reads mGid.
        mHid = topId

        tvOpen.setOnClickListener { context.startActivity(Intent(context, HighServiceOpenActivity::class.java)) }
        tvSend.setOnClickListener { sendGift() }

        tvTips.text = tips
        tvTips.showWith(tips.isNotEmpty())

        getGiftInfo()
    }

    override fun onCreateContentView(): View =
        createPopupById(R.layout.app_pop_high_chat_way)

    private fun getGiftInfo() {
        HttpHelper.getInstance().getGiftInfo(mGid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, GiftInfoBean::class.java)
                val gift = bean.data
                ImageLoader.loadImage(context, gift.gift_image, ivHigh)
                // For example, name "Rose" with gift_beans 10 shows "Rose/10魔豆".
                tvHigh.text = gift.gift_name + "/" + gift.gift_beans + "魔豆"
            }

            // On failure the image and label keep their layout defaults.
            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    private fun sendGift() {
        HttpHelper.getInstance()
            .sendGift(8, mHid, 0, mGid, "1", false, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // Dismissed before parsing, so the popup closes even when the response carries
                    // no gift data.
                    dismiss()
                    val bean = GsonUtil.GsonToBean(data, SendGiftResultBean::class.java)
                    bean.data?.let { sendGiftBean ->
                        if (sendGiftBean.gift_svgaurl.isNotEmpty()) {
                            SVGAAnimActivity.start(context, sendGiftBean.gift_svgaurl)
                        } else {
                            SimpleAnimActivity.start(context, sendGiftBean.gift_image)
                        }
                    }
                    onHighChatListener?.doGiftSend()
                }

                override fun onFail(code: Int, msg: String?) {
                    // The popup stays open, and the server message is toasted when present.
                    msg?.showToast()
                }
            })
    }

    interface OnHighChatListener {
        fun doGiftSend()
    }
}
