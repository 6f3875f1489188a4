/*
 * Dialog for handling a safe card: it shows the card text passed in, takes an optional text reply,
 * and submits either a text reply or a phone reply for the card id. newInstance puts id and
 * content into the arguments, and initViewComplete reads them when the view is created. A
 * successful submit shows the server message, calls handleListener and dismisses the dialog. A
 * failure only shows the message and leaves the dialog open.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/**
 * 处理安全卡
 */
class HandleSafeCardDialog : DialogFragment() {

    var tvInfo: TextView? = null
    var tvPhone: TextView? = null
    var tvText: TextView? = null
    var etLimit: LimitEditLayout? = null

    var mId: String = ""
    var mInfo: String = ""

    @JvmField var handleListener: HandleListener? = null
    fun setHandleListener(handleListener: HandleListener?) {
        this.handleListener = handleListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog frame, so only the inflated layout is drawn.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_DialogWhenLarge_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(R.layout.app_dialog_handle_safe_card, null)
        // The transparent window background leaves only the layout's own views visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initViewComplete(view)
        return view
    }

    fun initViewComplete(rootView: View) {
        tvInfo = rootView.findViewById(R.id.tv_pop_info)
        tvPhone = rootView.findViewById(R.id.tv_handle_phone)
        tvText = rootView.findViewById(R.id.tv_handle_text)
        etLimit = rootView.findViewById(R.id.limit_edit_normal_deal)
        // Missing keys fall back to empty strings; the arguments bundle itself is expected to come
        // from newInstance.
        mId = arguments.getString("id", "")
        mInfo = arguments.getString("content", "")

        tvInfo?.text = mInfo
        etLimit?.inputTextSize = 13.5f
        etLimit?.textHint = "请输入文字回复内容"
        // The reply box accepts up to 1000 characters and shows at most 20 lines.
        etLimit?.contentView?.maxLines = 20
        etLimit?.limitLength = 1000

        tvPhone?.setOnClickListener { handleSafeCard(2) }
        tvText?.setOnClickListener { handleSafeCard(1) }
        rootView.findViewById<View>(R.id.view_dialog_fragment_outside).setOnClickListener { dismiss() }
    }

    /**
     * type:1-文字回复 2-电话回复
     */
    fun handleSafeCard(type: Int) {
        // Only type 1 reads the input, and type 2 always sends an empty string. A missing input
        // view counts as empty, so for type 1 it stops at the toast below.
        val content: String = if (type == 1) {
            etLimit?.content ?: ""
        } else {
            ""
        }
        // only a text reply needs content
        if (type == 1 && content.isEmpty()) {
            "文字回复请输入回复内容".showToast()
            return
        }
        HttpHelper.getInstance().handleAdminSafeCard(mId, type, content, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                // The listener is notified before the dialog dismisses itself.
                handleListener?.handlerSuc()
                dismiss()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    interface HandleListener {
        fun handlerSuc()
    }

    companion object {
        fun newInstance(id: String, info: String): HandleSafeCardDialog {
            val args = Bundle()
            args.putString("id", id)
            args.putString("content", info)

            val fragment = HandleSafeCardDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
