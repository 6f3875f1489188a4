package com.ralbedex.shengmo.kt.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.ralbedex.shengmo.bean.HighAuthInfoBean
import com.ralbedex.shengmo.kt.adapter.interface_.BaseHolderContentInterface
import com.ralbedex.shengmo.kt.listener.SimpleCallBack2

/**
 * A form of HighEndAuthActivity's list: one high-end authentication entry. The screen hands in
 * baseHolderContentInterface for the photo grid, deletions and reloads, binds an entry with
 * layoutDatas, and on leaving asks checkUnSubmit whether the form holds changes not yet sent
 * (commitUnSubmit then sends them).
 */
abstract class HighAuthBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var baseHolderContentInterface: BaseHolderContentInterface? = null

    abstract fun layoutViews()

    abstract fun layoutDatas(mode: HighAuthInfoBean.DataInfoBean)

    abstract fun checkUnSubmit(): Boolean

    open fun commitUnSubmit(simpleCallBack: SimpleCallBack2) {}

    fun setCanEdit(editText: EditText) = editText.setCanEdit()

    fun setCanNotEditAndClick(editText: EditText) = editText.setCanNotEditAndClick()

    fun setCanNotEditAndNotClick(editText: EditText) = editText.setCanNotEditAndNotClick()

    @JvmName("setCanEditExt")
    fun EditText.setCanEdit() = setEditable(true, true)

    /** Read only, but a tap still reaches the field (and its listeners). */
    @JvmName("setCanNotEditAndClickExt")
    fun EditText.setCanNotEditAndClick() = setEditable(false, true)

    @JvmName("setCanNotEditAndNotClickExt")
    fun EditText.setCanNotEditAndNotClick() = setEditable(false, false)

    private fun EditText.setEditable(editable: Boolean, clickable: Boolean) {
        isFocusable = editable
        isFocusableInTouchMode = editable
        isCursorVisible = editable
        isClickable = clickable
        if (!editable) clearFocus()
    }
}
