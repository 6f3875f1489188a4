/*
 * Shows a popup whose text field starts with info, which is empty by default; both the back view
 * and the title-more view simply close it.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.EditText

import com.ralbedex.shengmo.R

import razerdp.basepopup.BasePopupWindow

/**
 * 编辑情侣信息
 */
class EditCoupleInfoPop(context: Context, val info : String = "") : BasePopupWindow(context) {
    /**
     * Public and lazy, so callers can read the typed text once the popup exists.
     */
    val etInfo by lazy { findViewById<EditText>(R.id.et_desc) }

    init {
        findViewById<View>(R.id.iv_back).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tv_normal_title_more).setOnClickListener {
            dismiss()
        }
        etInfo.setText(info)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_edit_couple_info)

    fun commitInfo(){
    }
}
