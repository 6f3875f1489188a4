/*
 * Shows a centered popup for adding or editing the text of one SecretCardItem and hands the
 * outcome to OnCardListener. A non-null cardBean selects edit mode: it sets the edit title,
 * prefills the field with its value and offers delete. A null cardBean means add mode. Saving
 * rejects an empty field, dismisses the popup and then passes on a newly built item. Deleting
 * takes a confirm step and calls doCardDelete with no argument, so the caller must remember which
 * card the popup was opened for.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SecretCardItem
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import razerdp.basepopup.BasePopupWindow

class EditSecretCardPop(context: Context,
                        cardBean: SecretCardItem? = null):
    BasePopupWindow(context) {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val etDesc by lazy { findViewById<EditText>(R.id.et_desc) }
    private val tvSave by lazy { findViewById<TextView>(R.id.tv_save) }
    private val tvDelete by lazy { findViewById<TextView>(R.id.tv_delete) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_delete_confirm) }
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_delete_cancel) }

    init {
        setPopupGravity(Gravity.CENTER)
        tvSave.setOnClickListener {
            if (etDesc.text.toString().isEmpty()){
                showToast(R.string.project_info_empty_tip.getResourceString())
                return@setOnClickListener
            }
            this@EditSecretCardPop.dismiss()
            // The result is always a fresh item built from an empty string and the typed text,
            // never the cardBean passed in. Callers that need other data from their original item
            // must merge it themselves.
            onCardListener?.doCardEdit(SecretCardItem("", etDesc.text.toString()))
        }
        if (cardBean != null) {
            tvTitle.text = R.string.edit_private_info.getResourceString()
        }else{
            tvTitle.text = R.string.add_private_info.getResourceString()
        }
        tvDelete.showWith(cardBean != null)
        cardBean?.let { etDesc.setText(it.value) }
        // Switch the buttons into delete-confirmation mode
        tvDelete.setOnClickListener {
            tvSave.visibility = View.GONE
            tvDelete.visibility = View.GONE
            tvConfirm.visibility = View.VISIBLE
            tvCancel.visibility = View.VISIBLE
        }
        tvConfirm.setOnClickListener {
            this@EditSecretCardPop.dismiss()
            onCardListener?.doCardDelete()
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
        return createPopupById(R.layout.app_pop_edit_secret_card)
    }

    interface OnCardListener{
        fun doCardEdit(cardBean: SecretCardItem)
        fun doCardDelete()
    }

}
