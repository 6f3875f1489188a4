/*
 * Shows a popup for entering a rejection reason, with quick-pick labels fetched from the server by
 * type. Construction sets the title, starts the label request and wires both buttons. The labels
 * arrive asynchronously, and tapping one copies its full content into the input box. Confirm
 * passes the typed text to the listener set through setOnFeedbackListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BanTextBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.donkingliang.labels.LabelsView
import razerdp.basepopup.BasePopupWindow

/*
* 拒绝审核理由弹窗
* */
class AdminRejectPop(context: Context, type: Int) : BasePopupWindow(context) {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_pop_title) }                        //标题
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_pop_cancel) }                      //取消按钮
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_pop_confirm) }                    //确认按钮
    internal val etPopInfo by lazy { findViewById<EditText>(R.id.et_pop_info) }                      //理由输入框
    internal val labelText by lazy { findViewById<LabelsView>(R.id.label_text) }                           //文本标签列表

    private var onFeedbackListener: OnFeedbackListener? = null


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_feedback_complaints)
    }


    init {
        tvTitle.text = "拒绝理由"
       initFeedbackTip(type)
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // Non-empty text dismisses the popup and then delivers the text. Empty text keeps the
            // popup open and delivers an empty string, so the listener must handle that case.
            if (etPopInfo.text.toString().length > 0) {
                dismiss()
                onFeedbackListener?.doFeedback(etPopInfo.text.toString())
            } else {
                (onFeedbackListener?.doFeedback(""))
            }
        }
    }


    fun initFeedbackTip(type:Int) {
        // The labels appear only after this request succeeds; until then the list is empty.
        HttpHelper.getInstance().getBanText(type, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val data = GsonUtil.GsonToBean(
                    data,
                    BanTextBean::class.java
                ).data
                val titleList: MutableList<String> = ArrayList()
                // Titles keep the response order, so a label's click position indexes the same
                // item in data.
                titleList.addAll(data.map { it.title })
                labelText.setLabels(titleList)
                // 点击标签时将对应理由填入输入框
                labelText.setOnLabelClickListener { label, data1, position ->
                    etPopInfo.setText(data.get(position).content)
                }
            }

            // On failure nothing is shown; the user can still type a reason by hand.
            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    interface OnFeedbackListener {
        fun doFeedback(content: String)
    }

    fun getOnFeedbackListener(): OnFeedbackListener? {
        return onFeedbackListener
    }

    fun setOnFeedbackListener(onFeedbackListener: OnFeedbackListener?) {
        this.onFeedbackListener = onFeedbackListener
    }


}
