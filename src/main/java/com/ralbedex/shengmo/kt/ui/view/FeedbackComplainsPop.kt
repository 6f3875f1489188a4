/*
 * Shows a popup for writing feedback on one party of a complaint, using the given complaint item
 * for the title and request. Construction sets the title, starts a request for preset texts, and
 * wires both buttons. Tapping a preset label copies its content into the input. Confirm closes the
 * popup and hands the text to the listener only when the input is non-empty.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BanTextBean
import com.ralbedex.shengmo.kt.bean.UserComplaintsListItem
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.donkingliang.labels.LabelsView
import razerdp.basepopup.BasePopupWindow

class FeedbackComplainsPop(context: Context, type: Int,val data: UserComplaintsListItem) : BasePopupWindow(context) {
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_pop_title) }
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_pop_cancel) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_pop_confirm) }
    private val etPopInfo by lazy { findViewById<EditText>(R.id.et_pop_info) }

    private val labelText by lazy { findViewById<LabelsView>(R.id.label_text) }

    /**
     * When this is null, confirming still dismisses the popup but sends the text nowhere.
     */
    @JvmField var onFeedbackListener: OnFeedbackListener? = null
    fun setOnFeedbackListener(onFeedbackListener: OnFeedbackListener?) {
        this.onFeedbackListener = onFeedbackListener
    }

    init {
        if (type == 1) tvTitle.text = "反馈投诉人${data.nickname}"
        else tvTitle.text = "反馈被投诉人${data.othername}"
        // Type 1 asks for preset set 14; any other type asks for set 15.
        initFeedbackTip(if (type == 1) 14 else 15)
        tvCancel.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener {
            // Counts raw characters, so input made only of spaces is accepted.
            if (etPopInfo.text.toString().count() > 0) {
                dismiss()
                onFeedbackListener?.doFeedback(etPopInfo.text.toString())
            } else {
                showToast("请输入反馈内容")
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_feedback_complaints)
    }

    /**
     * Loads the preset feedback texts as labels; clicking a label fills the input with its content.
     */
    fun initFeedbackTip(type: Int) {
        HttpHelper.getInstance().getBanText(type, data.rpid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // This shadows the response string with the parsed item list.
                val data = GsonUtil.GsonToBean(data, BanTextBean::class.java).data
                val list = ArrayList<String>()
                // Titles are added in list order, so a label's click position indexes the same
                // item in the list for its content.
                list.addAll(data.map { it.title })
                labelText.setLabels(list)
                labelText.setOnLabelClickListener { label, dataObj, position ->
                    etPopInfo.setText(data[position].content)
                }
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    interface OnFeedbackListener {
        fun doFeedback(content: String)
    }
}
