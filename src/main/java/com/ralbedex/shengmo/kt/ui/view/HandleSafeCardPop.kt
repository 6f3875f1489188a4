/*
 * Bottom popup that shows the given info text and lets the user submit one of two handling types
 * for the record `id` through `HttpHelper.handleAdminSafeCard`. The `tvText` button sends type 1
 * with the `LimitEditLayout` text, and empty input is refused. The `tvPhone` button sends type 2
 * with an empty string. On success the server message is toasted, the optional listener is
 * notified and the popup dismisses itself; on failure only the message is toasted and the popup
 * stays open.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

import razerdp.basepopup.BasePopupWindow

class HandleSafeCardPop(context: Context, val id: String, info: String) : BasePopupWindow(context) {

    /**
     * If null, a successful request only toasts and dismisses.
     */
    @JvmField var handleListener: HandleListener? = null
    fun setHandleListener(handleListener: HandleListener?) {
        this.handleListener = handleListener
    }

    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_pop_info) }
    private val tvPhone by lazy { findViewById<TextView>(R.id.tv_handle_phone) }
    private val tvText by lazy { findViewById<TextView>(R.id.tv_handle_text) }
    private val etLimit by lazy { findViewById<LimitEditLayout>(R.id.limit_edit_normal_deal) }

    init {
        setPopupGravity(Gravity.BOTTOM)
        tvInfo.text = info
        etLimit.inputTextSize = 12F
        etLimit.setTextHint("请输入文字回复内容")

        setAdjustInputMethod(false)

        tvPhone.setOnClickListener {
            handleSafeCard(2)
        }

        tvText.setOnClickListener {
            handleSafeCard(1)
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_handle_safe_card)
    }

    fun handleSafeCard(type: Int) {
        // Stays empty for every type except 1, so type 2 sends no text.
        var contentStr = ""
        if (type == 1) {
            contentStr = etLimit.content
            // An empty reply shows a toast and returns before any request is made.
            if (contentStr.isEmpty()) {
                "文字回复请输入回复内容".showToast()
                return
            }
        }
        HttpHelper.getInstance().handleAdminSafeCard(id, type, contentStr, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                handleListener?.handlerSuc()
                dismiss()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }


    /**
     * Slides up from a full-height offset to rest over 300 ms; dismissal reverses this.
     */
    override fun onCreateShowAnimation(): Animation {
        return getTranslateVerticalAnimation(1f, 0f, 300)
    }

    override fun onCreateDismissAnimation(): Animation {
        return getTranslateVerticalAnimation(0f, 1f, 300)
    }

    interface HandleListener {
        fun handlerSuc()
    }
}
