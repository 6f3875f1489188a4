/*
 * Shows a centered popup for adding or editing one keyword string and hands the result to
 * OnCardListener. The constructor's keyword picks the mode. An empty keyword means add mode. Any
 * other keyword means edit mode, with the text prefilled and a delete button offered. Delete takes
 * two steps: the first tap swaps save and delete for confirm and cancel, and confirm dismisses the
 * popup and then calls doCardDelete. No result is delivered while onCardListener is null.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import razerdp.basepopup.BasePopupWindow

class EditReplyKeywordPop(context: Context,
                          keyword: String = ""):
    BasePopupWindow(context) {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val etDesc by lazy { findViewById<EditText>(R.id.et_desc) }
    private val tvSave by lazy { findViewById<TextView>(R.id.tv_save) }
    private val tvDelete by lazy { findViewById<TextView>(R.id.tv_delete) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_delete_confirm) }
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_delete_cancel) }

    init {
        setPopupGravity(Gravity.CENTER)
        setAdjustInputMethod(false)
        tvSave.setOnClickListener {
            // Only a completely empty field is rejected. A keyword made only of spaces passes this
            // check and is handed on unchanged.
            if (etDesc.text.toString().isEmpty()){
                showToast("请填写关键词")
                return@setOnClickListener
            }
            this@EditReplyKeywordPop.dismiss()
            onCardListener?.doCardEdit(etDesc.text.toString())
        }
        if (keyword.isNotEmpty()) {
            tvTitle.text = "编辑关键词"
            etDesc.setText(keyword)
        }else{
            tvTitle.text = "添加关键词"
        }
        tvDelete.showWith(keyword.isNotEmpty())
        // Switch the buttons into delete-confirmation mode
        tvDelete.setOnClickListener {
            tvSave.visibility = View.GONE
            tvDelete.visibility = View.GONE
            tvConfirm.visibility = View.VISIBLE
            tvCancel.visibility = View.VISIBLE
        }
        tvConfirm.setOnClickListener {
            this@EditReplyKeywordPop.dismiss()
            // This passes the keyword given at construction, not whatever the field holds after
            // editing.
            onCardListener?.doCardDelete(keyword)
        }
        tvCancel.setOnClickListener {
            tvSave.visibility = View.VISIBLE
            tvDelete.visibility = View.VISIBLE
            tvConfirm.visibility = View.GONE
            tvCancel.visibility = View.GONE
        }
    }

    @JvmField var onCardListener: OnCardListener? = null
    fun setOnCardListener(onCardListener: OnCardListener?) {
        this.onCardListener = onCardListener
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_edit_reply_keyword)
    }

    interface OnCardListener{
        fun doCardEdit(keyword: String)
        fun doCardDelete(keyword: String)
    }

}
