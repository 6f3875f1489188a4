/*
 * A centered popup that requests the conversation call status from the server as soon as it is
 * constructed, then fills its title and info labels from the reply. The confirm button only
 * dismisses it, while callers can set the time label at any point through refreshTime.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.ConversationCallStatusBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

import razerdp.basepopup.BasePopupWindow

/**
 * Description：沟通模式开启提示
 */
class ConversationCallStartPop(context: Context) : BasePopupWindow(context) {

    // Declared before init so the delegates exist when init uses them
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_pop_title)
    }
    private val tvTime by lazy {
        findViewById<TextView>(R.id.tv_pop_time)
    }

    private val tvInfo by lazy {
        findViewById<TextView>(R.id.tv_pop_info)
    }
    private val tvConfirm by lazy {
        findViewById<TextView>(R.id.tv_pop_confirm)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        tvConfirm.setOnClickListener {
            dismiss()
        }
        // The request starts inside the constructor, so the labels may change after the popup is
        // already showing, whenever the reply arrives.
        getCallStatus()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_conversation_call_start)


    private fun getCallStatus() {
        HttpHelper.getInstance().getConversationCallStatus(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, ConversationCallStatusBean::class.java)
                // A null bean or null data skips every update and leaves the layout's own text.
                if (bean != null) {
                    if (bean.data != null) {
                        // Status "1" and "2" each get their own wording; any other value,
                        // including a null status, falls to the contact-support text.
                        when (bean.data.status) {
                            "1" -> {
                                tvTitle.text = "呼叫已开启"
                                tvInfo.text = "呼叫中"
                            }
                            "2" -> {
                                tvTitle.text = "呼叫审核中"
                                tvInfo.text = "审核中"
                            }
                            else -> {
                                tvTitle.text = "似乎发生了一点问题"
                                tvInfo.text = "请联系客服"
                            }
                        }
                    }
                }
            }

            // On failure nothing is updated.
            override fun onFail(code: Int, msg: String?) {
            }
        })
    }


    /**
     * The status request never writes the time label, so this method is its only source.
     */
    fun refreshTime(timeStr: String) {
        tvTime.text = timeStr
    }


}
