/*
 * Menu popup built from app_pop_wish_menu. Its init block attaches click listeners to the record
 * and rule text entries, and the rule entry closes the popup.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow

class WishShopMenuPop(context: Context) : BasePopupWindow(context) {

    val tvRecord: TextView by lazy {
        findViewById<TextView>(R.id.tv_record)
    }

    val tvRule: TextView by lazy {
        findViewById<TextView>(R.id.tv_rule)
    }

    init {
        tvRecord.setOnClickListener {

        }
        tvRule.setOnClickListener { dismiss() }
    }

    /**
     * The lazy tvRecord and tvRule lookups are resolved in this layout.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_wish_menu)
    }

}
